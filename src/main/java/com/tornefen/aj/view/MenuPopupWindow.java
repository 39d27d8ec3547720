/*
 * Popup menu with scan and write items, built on BasePopupWindow. It names menu_window as its
 * layout through getLayoutId and wires both items in initViews; tapping an item reports its view
 * id to OnMenuItemSelectListener.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.view.View;

import com.tornefen.aj.R;

/**
 *  菜单弹出框
 *
 */
public class MenuPopupWindow extends BasePopupWindow {

    /**
     * Kept as fields after initViews finds them in the inherited rootView.
     */
    View scanView;
    View writeView;

    public MenuPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu_window;
    }

    private OnMenuItemSelectListener listener = null;

    public void setListener(OnMenuItemSelectListener listener) {
        this.listener = listener;
    }

    private class MenuClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // The popup closes only when a listener is set; without one, a tap leaves it open.
            if (listener != null){
                listener.onMenuItemSelected(v.getId());
                dismissPopup();
            }
        }
    }

    @Override
    protected void initViews() {

        scanView = rootView.findViewById(R.id.tv_scan);
        writeView = rootView.findViewById(R.id.tv_write);

        scanView.setOnClickListener(new MenuClickListener());
        writeView.setOnClickListener(new MenuClickListener());
    }

    public interface OnMenuItemSelectListener{
        void onMenuItemSelected(int itemId);
    }
}
