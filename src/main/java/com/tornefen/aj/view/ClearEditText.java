/*
 * EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the field when that icon is tapped. The view registers itself as its own
 * focus and text listener, and both callbacks go through setClearIconVisible. The focused flag
 * keeps text changes from showing the icon while the field is unfocused.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.tornefen.aj.R;

/**
 * @Name: ClearEditText
 * @Description: 清除输入内容EditView
 */

public class ClearEditText extends EditText
		implements TextWatcher, View.OnFocusChangeListener {

	/**
	 * Mirrors the latest focus state so onTextChanged can ignore edits made while unfocused.
	 */
	private boolean focused = false;
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initClearIcon();
	}

	/**
	 * Shifts the view up to 10 px right along a sine curve repeated counts times within one
	 * second; with counts 5, each back-and-forth takes 200 ms.
	 */
	public static Animation createShakeAnimation(int counts) {
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		CycleInterpolator interpolator = new CycleInterpolator(counts);
		translateAnimation.setInterpolator(interpolator);
		translateAnimation.setDuration(1000L);
		return translateAnimation;
	}

	private void initClearIcon() {
		// A right drawable declared in XML becomes the icon, otherwise the bundled delete image is
		// used. Bounds must be set because setCompoundDrawables uses them as given.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.mipmap.ic_delete);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onFocusChange(View v, boolean hasFocus) {
		this.focused = hasFocus;
		boolean visible = false;
		if (hasFocus) {
			if (getText().length() > 0) {
				visible = true;
			}
			setClearIconVisible(visible);
		} else {
			setClearIconVisible(false);
		}
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.focused) {
			setClearIconVisible(s.length() > 0);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A tap counts only if the right drawable is currently shown.
		if ((event.getAction() == MotionEvent.ACTION_UP) && (getCompoundDrawables()[2] != null)) {
			float x = event.getX();
			// The hit area runs from the icon's left edge to the start of the right padding. For
			// example, width 500, padding 10 and total right padding 60 accept x between 440 and
			// 490.
			boolean isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < getWidth() - getPaddingRight());
			if (isInnerWidth) {
				setText("");
			}
		}
		// The event still reaches EditText, so normal cursor and focus handling runs after the
		// text is cleared.
		return super.onTouchEvent(event);
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable rightIcon = visible ? this.clearIcon : null;
		// The left, top and bottom drawables are kept; only the right slot is swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1],
				rightIcon,
				getCompoundDrawables()[3]);
	}

	public void setShakeAnimation() {
		setAnimation(createShakeAnimation(5));
	}
}
