/*
 * Image view that paints a solid white triangle over its content, with the apex at the top centre
 * and the base along the bottom edge. onLayout rebuilds the path whenever the bounds change, and
 * draw paints it after the image.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class NavTriangleTop extends AppCompatImageView {
	/**
	 * Null until the first layout; until then draw paints only the image.
	 */
	Path trianglePath;
	Paint paint;

	public NavTriangleTop(Context context) {
		super(context);
		initPaint();
	}

	public NavTriangleTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public NavTriangleTop(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (trianglePath != null) {
			canvas.drawPath(trianglePath, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			trianglePath = new Path();
			// Coordinates are local: a 40 by 20 view gives an apex at (20, 0) and base corners at
			// (0, 20) and (40, 20). For odd widths, integer division rounds the apex down.
			trianglePath.moveTo((right - left) / 2, 0);
			trianglePath.lineTo(0, bottom - top);
			trianglePath.lineTo(right - left, bottom - top);
			trianglePath.close();
		}
	}
}
