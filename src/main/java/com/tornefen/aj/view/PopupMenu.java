/*
 * A drop-down popup with four delete choices: user, finger, password and card. The constructor
 * inflates layout_popup_menu once and wires every choice to the same handler, which closes the
 * popup and passes the tapped view's id to OnDeleteOptionListener. showAt places the popup below
 * an anchor and can be called again on the same instance.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tornefen.aj.R;

/**
 *  删除选项弹出框
 *
 */

public class PopupMenu {

    private PopupWindow popupWindow;

    public PopupMenu(Activity activity) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_popup_menu, null);
        // The last argument makes the popup focusable, so it takes input while it is open.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a touch outside to close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        rootView.findViewById(R.id.delete_user).setOnClickListener(new DeleteClickListener());
        rootView.findViewById(R.id.delete_finger).setOnClickListener(new DeleteClickListener());
        rootView.findViewById(R.id.delete_pwd).setOnClickListener(new DeleteClickListener());
        rootView.findViewById(R.id.delete_card).setOnClickListener(new DeleteClickListener());
    }

    public void showAt(View anchor, int xoff, int yoff) {
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * May be set at any time after construction, since it is read at tap time.
     */
    private OnDeleteOptionListener listener = null;

    public void setOnDeleteOptionListener(OnDeleteOptionListener listener) {
        this.listener = listener;
    }

    private class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup closes before the listener runs, and closes even when no listener is set.
            popupWindow.dismiss();
            if (listener != null) {
                listener.onDeleteOption(v.getId());
            }
        }
    }

    /**
     * Receives the id of the tapped view: delete_user, delete_finger, delete_pwd or delete_card.
     */
    public interface OnDeleteOptionListener {
        void onDeleteOption(int tag);
    }
}
