/*
 * Shows a bottom sheet with one delete entry, and tapping it closes the sheet and then calls
 * deleteSelected. Each show builds a fresh dialog and view, and the listener field is read at tap
 * time.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.tornefen.aj.R;

/**
 * 底部操作菜单
 */
public class ActionMenu {
    private ActionMenuListener listener;

    public void setListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_action_menu, null);
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes even when no listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.deleteSelected();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface ActionMenuListener {
        /*删除被选中的项*/
        void deleteSelected();
    }
}
