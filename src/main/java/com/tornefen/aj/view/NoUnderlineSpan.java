/*
 * Span that paints text in the link colour without an underline.
 */
package com.tornefen.aj.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setColor(tp.linkColor);
		tp.setUnderlineText(false);
	}
}
