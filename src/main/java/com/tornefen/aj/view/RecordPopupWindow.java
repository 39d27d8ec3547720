/*
 * Popup menu with record and form items, built on BasePopupWindow. It names record_pop_window as
 * its layout and wires both items in initViews; a tap reports the item's view id to
 * OnRecordMenuSelectListener.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.view.View;

import com.tornefen.aj.R;

/**
 *  记录菜单弹出框
 *
 */

public class RecordPopupWindow extends BasePopupWindow{

    View recordView;
    View formView;

    public RecordPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.record_pop_window;
    }

    private RecordPopupWindow.OnRecordMenuSelectListener listener = null;

    public void setListener(RecordPopupWindow.OnRecordMenuSelectListener listener) {
        this.listener = listener;
    }

    private class RecordMenuClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Closing depends on the listener: with none set, a tap neither reports nor dismisses
            // the popup.
            if (listener != null){
                listener.onMenuItemSelected(v.getId());
                dismissPopup();
            }
        }
    }

    @Override
    protected void initViews() {

        // Looked up in the inherited rootView; the ids tv_record and tv_form are what the listener
        // receives.
        recordView = rootView.findViewById(R.id.tv_record);
        formView = rootView.findViewById(R.id.tv_form);

        recordView.setOnClickListener(new RecordMenuClickListener());
        formView.setOnClickListener(new RecordMenuClickListener());
    }

    public interface OnRecordMenuSelectListener{
        void onMenuItemSelected(int itemId);
    }

}
