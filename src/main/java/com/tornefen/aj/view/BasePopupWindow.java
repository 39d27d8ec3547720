/*
 * Base for popups that size to their content. Subclasses supply a layout id and wire up its views
 * in initViews, and both are called from this constructor.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 *  弹出框基类：加载布局，点击外部关闭
 *
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View rootView;

    public BasePopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getLayoutId and initViews run inside this constructor, before any subclass field
        // initializers, so they can rely on rootView but not on fields the subclass initializes
        // itself.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(rootView);
        setFocusable(true);
        setOutsideTouchable(true);
        // With focus, outside touch and a background set together, a tap outside or the back key
        // closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void showBelow(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
    }

    public void dismissPopup() {
        // Calling this on a hidden popup does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
