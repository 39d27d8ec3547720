/*
 * A bottom menu for one user entry, offering nickname, delete, SOS and cancel. show builds a
 * full-width dialog, hides delete and SOS when the caller lacks permission, and marks SOS selected
 * from the user's sosSet. Every tap goes to OnMenuActionListener as the tapped view's id. Most
 * taps then close the menu, but delete leaves it open; the caller can reach the menu's view
 * through getMenuView and close it later with dismissMenu.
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
import com.tornefen.aj.entity.LockUserInfo;

/**
 * 用户列表菜单
 *
 */

public class OptionsMenu {

    /**
     * The dialog from the latest show, or null before the first one.
     */
    private AlertDialog dialog;

    private View menuView;

    private TextView nickView;
    private TextView deleteView;
    private TextView sosView;

    private TextView cancelView;

    /**
     * Does nothing before the first show or when the menu is already closed.
     */
    public void dismissMenu(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Null until show has run.
     */
    public View getMenuView() {
        return menuView;
    }

    public void show(Activity activity, boolean hasPermission, LockUserInfo user){
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.layout_options_menu);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with the height taken from the content, which together with gravity
        // BOTTOM gives a sheet along the bottom edge.
        dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        menuView = window.findViewById(R.id.layout_menu);
        nickView = window.findViewById(R.id.btn_nick);
        deleteView = window.findViewById(R.id.btn_delete);
        sosView = window.findViewById(R.id.btn_sos);
        cancelView = window.findViewById(R.id.btn_cancel);

        // Without permission only the nickname can be changed.
        deleteView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        sosView.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        // SOS shows as selected only when sosSet is exactly 1. A null user or a null sosSet leaves
        // it unselected.
        sosView.setSelected(user != null && user.getSosSet() != null && user.getSosSet() == 1);

        // All four buttons share the same handling, and the listener tells them apart by view id,
        // such as R.id.btn_sos.
        nickView.setOnClickListener(new OptionsMenuClickListener());
        deleteView.setOnClickListener(new OptionsMenuClickListener());
        sosView.setOnClickListener(new OptionsMenuClickListener());
        cancelView.setOnClickListener(new OptionsMenuClickListener());
    }

    /**
     * Read at tap time, so a listener set after show still receives the taps.
     */
    private OnMenuActionListener listener = null;

    /**
     * Each item reports its view id. Delete keeps the menu open, because its options pop up over
     * the menu and the caller closes it with dismissMenu.
     */
    private class OptionsMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.onMenuAction(v.getId());
            }
            if (v.getId() != R.id.btn_delete) {
                dismissMenu();
            }
        }
    }
    /**
     * 用户菜单项事件监听
     */
    public interface OnMenuActionListener{
       void onMenuAction(int tag);
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.listener = listener;
    }
}
