/*
 * Binds LockUserEditActivity's views, save click handler and nickname prompt onto the activity's
 * fields, and clears them on unbind. The save button is looked up once and serves two roles: it is
 * cast into the btnSave field, and it is the click target that forwards to onClickEvent. It is
 * also kept here so unbind can detach its listener. unbind may run once; a second call throws.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class LockUserEditActivity_ViewBinding implements Unbinder {
  private LockUserEditActivity target;

  private View viewBtnSave;

  public LockUserEditActivity_ViewBinding(final LockUserEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'etUserId'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickEvent'");
    // castView throws an IllegalStateException naming btnSave if the view found under btn_save is
    // not a TextView.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // ll_type must exist in the inflated layout even though the activity only hides it; a missing
    // required view fails the whole binding.
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.inputNickName = res.getString(R.string.input_nick_name);
  }

  @Override
  public void unbind() {
    LockUserEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etUserId = null;
    target.etNickName = null;
    target.btnSave = null;
    target.llType = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
