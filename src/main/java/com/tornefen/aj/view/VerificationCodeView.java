/*
 * A numeric EditText for a six-digit code that reports the code once it is complete. It watches
 * its own text and calls OnCodeFinishListener whenever the text reaches six characters.
 */
package com.tornefen.aj.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @Name: VerificationCodeView
 * @Description: 验证码输入框，输满位数后回调
 */

public class VerificationCodeView extends EditText implements TextWatcher {

	private static final int CODE_LENGTH = 6;

	private OnCodeFinishListener listener;

	public VerificationCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER);
		// The length filter caps input at six characters, so a seventh digit is dropped and the
		// length test in afterTextChanged can be met but never exceeded.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
		addTextChangedListener(this);
	}

	public void setOnCodeFinishListener(OnCodeFinishListener listener) {
		this.listener = listener;
	}

	public void afterTextChanged(Editable s) {
		// This fires again each time an edit leaves six characters, for example when one digit is
		// replaced, and never for a shorter text.
		if (listener != null && s.length() == CODE_LENGTH) {
			listener.onCodeFinish(s.toString());
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public interface OnCodeFinishListener {
		void onCodeFinish(String code);
	}
}
