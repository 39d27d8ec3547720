/*
 * A centered two-button dialog for logging out. show builds it from layout_logout_dialog on each
 * call and reports the choice through OnConfirmListener. Unlike ConfirmDialog, it carries no tag
 * and also reports a cancel.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tornefen.aj.R;

/**
 * 退出登录确认框
 */

public class LogoutDialog {

    /**
     * May be null, in which case both buttons only close the dialog.
     */
    private OnConfirmListener listener;

    /**
     * The listener gets true for confirm and false for cancel; the dialog closes either way.
     */
    public void show(Activity activity) {

        // The dialog is a final local, so each button closes the dialog built by the same show
        // call.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The layout is set on the window after show, so it replaces the default alert content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_logout_dialog);

        //设置弹窗大小
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 0.7 of the screen width, cut to an int: a 720-pixel-wide screen gives 504 pixels.
        window.setLayout((int) (dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

        window.findViewById(R.id.alertConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(true);
                }
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.alertCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(false);
                }
                dialog.dismiss();
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(boolean confirm);
    }
}
