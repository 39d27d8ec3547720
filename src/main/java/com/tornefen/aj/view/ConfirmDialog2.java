/*
 * Shows a centered confirmation dialog with a custom layout sized to 70% of the screen width. It
 * reports the user's choice through OnConfirmResultListener: the confirm view sends true, the
 * cancel view sends false, and either one then dismisses the dialog.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tornefen.aj.R;

/**
 * 确认框二
 *
 */

public class ConfirmDialog2 {

    private TextView titleView;

    private OnConfirmResultListener listener;


    public void show(Activity activity){

        // show() runs before the window is customized, so the content view set afterwards replaces
        // the dialog's default layout.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_login_dialog);

        titleView = window.findViewById(R.id.tv_title);

        //设置弹窗大小
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 70% of the display width truncated to int, e.g. 1080 px gives 756; the
        // height wraps the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

        View confirmView = window.findViewById(R.id.alertConfirm);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still receives the
                // result; with none set the dialog just closes.
                if (listener != null){
                    listener.onResult(true);
                }
                dialog.dismiss();
            }
        });
        View cancelView = window.findViewById(R.id.alertCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onResult(false);
                }
                dialog.dismiss();
            }
        });
    }

    public void setListener(OnConfirmResultListener listener){
        this.listener = listener;
    }

    public interface OnConfirmResultListener {
        void onResult(boolean flag);
    }
}
