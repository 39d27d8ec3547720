/*
 * Title bar built from a layout with three ViewStubs, which are inflated into left, centre and
 * right boxes. Each side box holds an icon and a text view, and the setters show one while hiding
 * the other. XML attributes for the title, side texts and side icons are applied through the same
 * setters at construction. Callers then attach listeners or change content through the public
 * methods.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornefen.aj.R;

/**
 * @Name: TitleBarView
 * @Description: 标题栏
 */
public class TitleBarView extends RelativeLayout {
	/**
	 * Assigned in initViews from the inflated stubs; the setters dereference them directly, so the
	 * layout must supply every id.
	 */
	private View centerBox, leftBox, rightBox;
	protected TextView leftText, titleView, rightText;
	protected ImageView leftIcon, rightIcon;

	public TitleBarView(Context context) {
		super(context);
		initViews(context, null);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	protected void initViews(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout is inflated directly into this RelativeLayout. A subclass overriding
		// getLayoutResource must still provide the vs_left, vs_center and vs_right stubs. The
		// override also runs from the constructor, before the subclass's own fields are
		// initialised.
		View root = inflater.inflate(getLayoutResource(), this);
		ViewStub leftStub = root.findViewById(R.id.vs_left);
		ViewStub centerStub = root.findViewById(R.id.vs_center);
		ViewStub rightStub = root.findViewById(R.id.vs_right);
		leftBox = leftStub.inflate();
		centerBox = centerStub.inflate();
		rightBox = rightStub.inflate();
		titleView = centerBox.findViewById(R.id.tv_title);
		// Both side boxes use the same child ids, so each lookup is scoped to its own box rather
		// than to root.
		leftIcon = leftBox.findViewById(R.id.iv_title_btn);
		leftText = leftBox.findViewById(R.id.tv_title_btn);
		rightIcon = rightBox.findViewById(R.id.iv_title_btn);
		rightText = rightBox.findViewById(R.id.tv_title_btn);

		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);

			String left = array.getString(R.styleable.TitleBarView_leftText);
			String right = array.getString(R.styleable.TitleBarView_rightText);
			String title = array.getString(R.styleable.TitleBarView_titleText);

			// -1 marks an absent attribute; only positive ids are applied.
			int leftIconId = array.getResourceId(R.styleable.TitleBarView_leftIcon, -1);
			int rightIconId = array.getResourceId(R.styleable.TitleBarView_rightIcon, -1);
			if (!TextUtils.isEmpty(title)) {
				setTitleView(title);
			}
			if (!TextUtils.isEmpty(right)) {
				setRightBox(right);
			}
			if (!TextUtils.isEmpty(left)) {
				setLeftBox(left);
			}
			// Icons are applied after texts, so when a side has both a text and an icon, the icon
			// is shown and the text hidden.
			if (leftIconId > 0) {
				setLeftBox(leftIconId);
			}
			if (rightIconId > 0) {
				setRightBox(rightIconId);
			}

			array.recycle();
		}
	}

	protected int getLayoutResource() {
		return R.layout.layout_titlebar;
	}

	public TextView getLeftTextView() {
		return leftText;
	}

	public View getRightBox() {
		return rightBox;
	}

	public TextView getRightTextView() {
		return rightText;
	}

	public void setBoxVisibility(int leftVis, int centerVis, int rightVis) {
		leftBox.setVisibility(leftVis);
		centerBox.setVisibility(centerVis);
		rightBox.setVisibility(rightVis);
	}

	public void setCenterBoxListener(OnClickListener listener) {
		centerBox.setOnClickListener(listener);
	}

	public void setCenterBoxLongClickListener(OnLongClickListener listener) {
		centerBox.setOnLongClickListener(listener);
	}

	/**
	 * The setLeftBox overloads switch the left box between modes: the icon variants show the icon
	 * and hide the text, and the text variant does the reverse.
	 */
	public void setLeftBox(int resId) {
		leftIcon.setImageResource(resId);
		leftIcon.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
	}

	public void setLeftBox(Drawable drawable) {
		leftIcon.setImageDrawable(drawable);
		leftIcon.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.GONE);
	}

	public void setLeftBox(String text) {
		leftText.setText(text);
		leftIcon.setVisibility(View.GONE);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setLeftBoxEnable(boolean enabled) {
		leftBox.setEnabled(enabled);
	}

	public void setLeftBoxListener(OnClickListener listener) {
		leftBox.setOnClickListener(listener);
	}

	public void setRightBox(int resId) {
		rightIcon.setImageResource(resId);
		rightIcon.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
	}

	public void setRightBox(Drawable drawable) {
		rightIcon.setImageDrawable(drawable);
		rightIcon.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.GONE);
	}

	/**
	 * 设置右邊Textview
	 *
	 * @param text 右边文字
	 */
	public void setRightBox(String text) {
		// Setting the right text also resets the title size to 18 sp, overriding any earlier
		// setTitleSize call.
		setTitleSize(18);
		rightText.setText(text);
		rightIcon.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
	}

	public void setRightBoxEnable(boolean enabled) {
		rightBox.setEnabled(enabled);
	}

	public void setRightBoxListener(OnClickListener listener) {
		rightBox.setOnClickListener(listener);
	}

	/**
	 * Shows or hides only the icon; the right text is hidden in both cases.
	 */
	public void setRightBoxView(boolean isShow) {
		if (isShow) {
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			rightIcon.setVisibility(View.GONE);
		}
		rightText.setVisibility(View.GONE);
	}

	public void setTitleSize(float size) {
		// The size is in scaled pixels, so it follows the user's font-size setting.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTitleView(String title) {
		setTitleSize(18);
		titleView.setText(title);
		// The centre box is made visible again in case setBoxVisibility hid it.
		centerBox.setVisibility(View.VISIBLE);
	}
}
