/*
 * Binds LockUserAddActivity's views, save click handler and two prompt strings onto the activity's
 * fields, and releases them again on unbind. The constructor looks up each required view in the
 * source hierarchy and assigns it straight to the activity's fields. It also wires the save button
 * to onClickEvent and reads the strings once from the source context's resources. unbind reverses
 * the view and listener assignments and may run only once per binding.
 */
package com.tornefen.aj.ui.lock;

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
import com.tornefen.aj.view.TitleBarView;

public class LockUserAddActivity_ViewBinding implements Unbinder {
  private LockUserAddActivity target;

  /**
   * Kept only so unbind can remove the click listener; the button itself is not stored on the
   * activity.
   */
  private View viewBtnSave;

  public LockUserAddActivity_ViewBinding(final LockUserAddActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'etUserId'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    target.checkFinger = Utils.findRequiredViewAsType(source, R.id.check_finger, "field 'checkFinger'", CheckBox.class);
    target.checkPwd = Utils.findRequiredViewAsType(source, R.id.check_pwd, "field 'checkPwd'", CheckBox.class);
    target.checkCard = Utils.findRequiredViewAsType(source, R.id.check_card, "field 'checkCard'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    viewBtnSave = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a quick double tap does not reach onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.inputNumber = res.getString(R.string.input_number);
    target.inputNickName = res.getString(R.string.input_nick_name);
  }

  @Override
  public void unbind() {
    LockUserAddActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etUserId = null;
    target.etNickName = null;
    target.checkFinger = null;
    target.checkPwd = null;
    target.checkCard = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
