/*
 * Binds MemberUpdateActivity's views, save click handler and nickname prompt onto the activity's
 * fields, and clears them on unbind. Every lookup is required, so binding fails at once if the
 * inflated layout lacks any of the four field ids or btn_save. The save button is kept only here,
 * wired through a debouncing listener to onClickEvent, so unbind can remove that listener. unbind
 * may run once.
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

public class MemberUpdateActivity_ViewBinding implements Unbinder {
  private MemberUpdateActivity target;

  private View viewBtnSave;

  public MemberUpdateActivity_ViewBinding(final MemberUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The prompt is read once here, and unbind leaves it set.
    target.inputNickName = res.getString(R.string.input_nick_name);
  }

  @Override
  public void unbind() {
    MemberUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.tvPhone = null;
    target.etNickName = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
