/*
 * ViewPager whose swipe paging can be switched off with setScanScroll. When paging is off, the
 * pager neither intercepts nor consumes touches.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @Name: CustomViewPager
 * @Description: 可以选择开启或关闭滑动的viewpager
 */
public class CustomViewPager extends ViewPager {

	private boolean scanScrollEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Checked in both methods. Returning false here stops the pager taking a drag from its
		// children, and in onTouchEvent it stops paging on touches that reach the pager directly.
		if (scanScrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scanScrollEnabled) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	}

	public void setScanScroll(boolean canScroll) {
		this.scanScrollEnabled = canScroll;
	}
}
