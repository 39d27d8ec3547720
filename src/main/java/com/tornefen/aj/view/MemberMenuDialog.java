/*
 * Shows a full-width menu dialog at the bottom of the screen for acting on one lock member, and
 * passes the tapped item's view id to OnMemberMenuItemListener before closing. show decides from
 * the device and the member which items appear. When both are given, delete and transfer stay
 * visible only if the device's isAdmin is 1 and the member's is not, and only then may the
 * remote-open item show. dismiss and the shared click listener close the dialog stored by the last
 * show.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.UserHouseLock;

/**
 * 成员列表菜单
 *
 */

public class MemberMenuDialog {

    private AlertDialog dialog;

    private LinearLayout nickButton;

    private LinearLayout deleteButton;

    private LinearLayout transferButton;

    private LinearLayout openButton;

    private TextView cancelButton;

    private short isAdmin;

    private String remoteOpenModel;

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public void show(Activity activity, LockDeviceVo lockDeviceVo, UserHouseLock userLock){
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.layout_member_menu);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        nickButton = window.findViewById(R.id.btn_nick);
        deleteButton = window.findViewById(R.id.btn_delete);
        transferButton = window.findViewById(R.id.btn_transfer);
        openButton = window.findViewById(R.id.btn_open);
        cancelButton = window.findViewById(R.id.btn_cancel);

        nickButton.setOnClickListener(new MemberMenuClickListener());
        deleteButton.setOnClickListener(new MemberMenuClickListener());
        transferButton.setOnClickListener(new MemberMenuClickListener());
        openButton.setOnClickListener(new MemberMenuClickListener());
        cancelButton.setOnClickListener(new MemberMenuClickListener());

        // With either argument null, no visibility is changed, so the layout's own states apply.
        if (lockDeviceVo != null && userLock != null){
            isAdmin = lockDeviceVo.getIsAdmin();
            remoteOpenModel = lockDeviceVo.getRemoteOpenModel();
            // This branch is taken only when the device's isAdmin is 1 and the member's is not.
            // Otherwise delete and transfer are hidden but keep their space (INVISIBLE), and the
            // open item is removed from the layout (GONE).
            if (isAdmin == 1 && userLock.getIsAdmin() != 1){//管理员操作用户设置
                // With no remote-open model on the device, the open item is removed.
                if (TextUtils.isEmpty(remoteOpenModel)){
                    openButton.setVisibility(View.GONE);
                } else {
                    openButton.setVisibility(View.VISIBLE);
                    // getRemoteOpen may be null; only a value of 1 leaves the item unselected,
                    // while null or any other value selects it.
                    if (userLock.getRemoteOpen()!= null && userLock.getRemoteOpen() == 1){
                        openButton.setSelected(false);
                    } else {
                        openButton.setSelected(true);
                    }
                }
            } else {
                deleteButton.setVisibility(View.INVISIBLE);
                transferButton.setVisibility(View.INVISIBLE);
                openButton.setVisibility(View.GONE);
            }
        }
    }

    private OnMemberMenuItemListener listener = null;

    private class MemberMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The listener gets the tapped view's id, e.g. btn_open; the dialog closes even with
            // no listener set.
            if (listener != null){
                listener.onItemClick(v.getId());
            }
            dismiss();
        }
    }
    /**
     * 成员菜单项事件监听
     */
    public interface OnMemberMenuItemListener{
       void onItemClick(int itemId);
    }

    public void setListener(OnMemberMenuItemListener listener) {
        this.listener = listener;
    }
}
