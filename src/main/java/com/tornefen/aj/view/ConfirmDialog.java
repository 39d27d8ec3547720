/*
 * A centered confirm dialog that reports which action was confirmed. show stores an int tag,
 * builds the dialog from layout_confirm_dialog and wires its two buttons: confirm passes the tag
 * to the listener and closes, and cancel only closes. setMessage writes into the view found during
 * show, so it must be called after show.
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
 * 确认框
 *
 */

public class ConfirmDialog {

    private AlertDialog dialog;

    private TextView messageView;

    /**
     * Handed back unchanged through onConfirm, so the caller knows which action was confirmed.
     */
    private int tag;

    private ConfirmDialogListener listener;

    /**
     * Returns a new instance on every call, so nothing is shared between dialogs.
     */
    public static ConfirmDialog getInstance() {
        return new ConfirmDialog();
    }

    public void show(Activity activity, int tag) {
        this.tag = tag;
        dialog = new AlertDialog.Builder(activity).create();
        // show comes first, so the layout set on the window afterwards replaces the default alert
        // content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_confirm_dialog);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 70% of the screen width, truncated to an int. On a 1080-pixel-wide screen
        // that is 756 pixels, and the height follows the content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

        messageView = window.findViewById(R.id.tv_message);

        window.findViewById(R.id.alertConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag is read from the field at tap time, so it is the one passed to the
                    // latest show.
                    listener.onConfirm(ConfirmDialog.this.tag);
                }
                // The listener runs before the dialog closes.
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.alertCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public interface ConfirmDialogListener {
        void onConfirm(int tag);
    }
}
