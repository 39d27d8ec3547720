/*
 * Connects LockTempEditActivity's root layout, title bar, id and nickname fields, save button and
 * type row to views found by id in the source view. It sends save clicks to onClickEvent and fills
 * the title and hint text fields from string resources. unbind clears the view fields and the
 * click listener, and it throws if it is called twice.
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

public class LockTempEditActivity_ViewBinding implements Unbinder {
  private LockTempEditActivity target;

  private View btnSaveView;

  public LockTempEditActivity_ViewBinding(final LockTempEditActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'etUserId'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
    // The save button is looked up once, then serves both as the btnSave field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickEvent'");
    // castView throws an exception naming btnSave if the view found is not a TextView.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The debouncing listener drops a click that comes before an earlier click has been handled,
    // so a fast double tap calls submitTemp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // The strings are read from the resources of the source view's context, and they keep their
    // values after unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.inputNickName = res.getString(R.string.input_nick_name);
    target.editTemp = res.getString(R.string.edit_temp);
  }

  @Override
  public void unbind() {
    LockTempEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.etUserId = null;
    target.etNickName = null;
    target.btnSave = null;
    target.llType = null;

    // Removing the listener drops its reference to the activity, which the button would otherwise
    // keep.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
