/*
 * Binds MemberAddActivity's form views, its two click targets and three prompt strings, and undoes
 * the binding on unbind. The save button and the contacts row each get their own debouncing
 * listener, and both forward to the same onClickEvent, which tells them apart by view id. Neither
 * clickable view is stored on the activity, so both are held here for unbind to detach. The
 * strings are read once from the source context's resources.
 */
package com.tornefen.aj.ui.lock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class MemberAddActivity_ViewBinding implements Unbinder {
  private MemberAddActivity target;

  private View viewBtnSave;

  private View viewLayoutContacts;

  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickEvent'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // The local variable is reused for the second lookup; the first view is already saved in
    // viewBtnSave.
    view = Utils.findRequiredView(source, R.id.layout_contacts, "method 'onClickEvent'");
    viewLayoutContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneIllegal = res.getString(R.string.phone_illegal);
    target.memberName = res.getString(R.string.member_name);
  }

  @Override
  public void unbind() {
    MemberAddActivity target = this.target;
    // Any second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etPhone = null;
    target.etName = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLayoutContacts.setOnClickListener(null);
    viewLayoutContacts = null;
  }
}
