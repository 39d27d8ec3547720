/*
 * Shows a full-width menu dialog anchored to the bottom of the screen and passes the id of the
 * tapped item to OnFamilyMenuItemListener before closing. show builds a new dialog on each call
 * and stores it in a field, which dismiss and the shared click listener use to close it. Tapping
 * outside the dialog also cancels it.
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
 * 家庭列表菜单
 *
 *
 */

public class FamilyMenuDialog {

    private AlertDialog dialog;

    private TextView nickView;
    private TextView deleteView;
    private TextView sosView;

    private TextView cancelView;

    private TextView deleteTextView;
    private TextView sosTextView;

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void show(Activity activity){
        // Each call replaces the stored dialog, so dismiss only reaches the one shown last.
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.layout_family_menu);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        nickView = window.findViewById(R.id.btn_nick);
        deleteView = window.findViewById(R.id.btn_delete);
        sosView = window.findViewById(R.id.btn_sos);

        cancelView = window.findViewById(R.id.btn_cancel);

        deleteTextView = window.findViewById(R.id.text_delete);
        sosTextView = window.findViewById(R.id.text_sos);

        // The third item's button and caption texts are set here from the copy_pwd string
        // resources; its click still reports the btn_sos id.
        sosView.setText(activity.getResources().getString(R.string.copy_pwd_btn));
        sosTextView.setText(activity.getResources().getString(R.string.copy_pwd));

        sosView.setOnClickListener(new FamilyMenuClickListener());
        nickView.setOnClickListener(new FamilyMenuClickListener());
        deleteView.setOnClickListener(new FamilyMenuClickListener());
        cancelView.setOnClickListener(new FamilyMenuClickListener());
    }

    private OnFamilyMenuItemListener listener = null;

    private class FamilyMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Callers tell items apart by the view id passed on (btn_nick, btn_delete, btn_sos or
            // btn_cancel); the dialog closes even with no listener set.
            if (listener != null){
                listener.onItemClick(v.getId());
            }
            dismiss();
        }
    }
    /**
     * 家庭菜单项事件监听
     */
    public interface OnFamilyMenuItemListener{
       void onItemClick(int itemId);
    }

    public void setListener(OnFamilyMenuItemListener listener) {
        this.listener = listener;
    }
}
