/*
 * Connects LoginActivity to its layout for ButterKnife. The constructor copies the root, checkbox
 * and two input views into the activity's fields, routes the login, forget and register buttons
 * through debouncing listeners to onClickEvent, and reads the three validation strings. unbind
 * clears each view field and listener and can run only once.
 */
package com.tornefen.aj.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second call finds null and throws IllegalStateException.
   */
  private LoginActivity target;

  /**
   * The three button views are held only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View loginView;

  private View forgetView;

  private View registerView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.checkShow = Utils.findRequiredViewAsType(source, R.id.check_show, "field 'checkShow'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description text names the target method, so a missing button id fails with a message
    // that points to onClickEvent.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickEvent'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'onClickEvent'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickEvent'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    // The strings come from the source view's context and stay set after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.pwdEmpty = res.getString(R.string.pwd_empty);
    target.phoneIllegal = res.getString(R.string.phone_illegal);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.checkShow = null;
    target.etPhone = null;
    target.etPwd = null;

    loginView.setOnClickListener(null);
    loginView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
