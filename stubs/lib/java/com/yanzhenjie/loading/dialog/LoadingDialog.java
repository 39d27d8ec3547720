/*
 * Stand-in for the yanzhenjie loading dialog library, which no registry here serves: a dialog with
 * a spinner and a message, built on the first commit's com.yanzhenjie.loading.R.
 */
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.yanzhenjie.loading.R;

/**
 * Touches outside do not close it, but the back key still cancels it.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
        setContentView(R.layout.loading_wait_dialog);
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.loading_tv_message);
        messageView.setText(R.string.loading_default_messsage);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
