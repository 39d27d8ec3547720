/*
 * Connects LockFindActivity's five annotated views and three annotated strings to the layout and
 * resources of the given source view. The back and confirm views also get debounced click
 * listeners that call onClickEvent. unbind clears the view fields and both listeners, and can only
 * run once.
 */
package com.tornefen.aj.ui.lock;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockFindActivity_ViewBinding implements Unbinder {
  private LockFindActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View ivReturnView;

  private View tvConfirmView;

  public LockFindActivity_ViewBinding(final LockFindActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found first and cast second, so the same plain View can be stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onClickEvent'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageButton.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap triggers onClickEvent
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickEvent'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    // The strings come from the source view's context, read once at bind time.
    Resources res = source.getContext().getResources();
    target.phoneEmpty = res.getString(R.string.phone_empty);
    target.phoneIllegal = res.getString(R.string.phone_illegal);
    target.bindLock = res.getString(R.string.bind_lock);
  }

  @Override
  public void unbind() {
    LockFindActivity target = this.target;
    // Calling unbind again throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.recyclerView = null;
    target.ivReturn = null;
    target.editSearch = null;
    target.tvConfirm = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that holds
    // target. The string fields are left as they are.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
