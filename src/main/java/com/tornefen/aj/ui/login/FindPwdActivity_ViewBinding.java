/*
 * Connects FindPwdActivity to its layout for ButterKnife. The constructor looks up each view by id
 * and stores it in the activity's fields, hooks the code button and the confirm button to
 * onClickEvent, and reads the validation strings from the source view's resources. unbind reverses
 * the view and listener bindings and can run only once.
 */
package com.tornefen.aj.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call finds null and throws.
   */
  private FindPwdActivity target;

  /**
   * Kept only so unbind can remove the listener from the code button.
   */
  private View codeView;

  private View confirmView;

  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.checkShow = Utils.findRequiredViewAsType(source, R.id.check_show, "field 'checkShow'", CheckBox.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The code TextView is both a bound field and a click source, so it is looked up once, cast
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = view;
    // The debouncing listener ignores a click that follows another too closely, which guards
    // against sending requests twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickEvent'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // These strings are read once here and are not cleared by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.pwdEmpty = res.getString(R.string.pwd_empty);
    target.codeEmpty = res.getString(R.string.code_empty);
    target.phoneIllegal = res.getString(R.string.phone_illegal);
    target.obtainCode = res.getString(R.string.obtain_code);
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.checkShow = null;
    target.etPwd = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    codeView.setOnClickListener(null);
    codeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
