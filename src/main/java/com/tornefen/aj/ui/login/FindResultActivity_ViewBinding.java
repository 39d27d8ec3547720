/*
 * Connects FindResultActivity to its layout for ButterKnife. It stores the root, title bar and
 * content views in the activity's fields and routes clicks on the confirm button through a
 * debouncing listener to onClickEvent. unbind clears these once and throws if called again.
 */
package com.tornefen.aj.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class FindResultActivity_ViewBinding implements Unbinder {
  private FindResultActivity target;

  /**
   * Held so that unbind can detach the click listener from the confirm button.
   */
  private View confirmView;

  public FindResultActivity_ViewBinding(final FindResultActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // The activity has no field for this button, so the view is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickEvent'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.content = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
