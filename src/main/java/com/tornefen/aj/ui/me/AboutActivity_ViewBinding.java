/*
 * Connects AboutActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, routes clicks on the update row to onClickEvent and
 * loads the permission-denied string. unbind undoes the view and listener part. It may run only
 * once, because a second call finds target already null and throws.
 */
package com.tornefen.aj.ui.me;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so that unbind can remove the click listener that was installed on it.
   */
  private View updateView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type raises an error, and the quoted text names the field
    // in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.updateTip = Utils.findRequiredViewAsType(source, R.id.updateTip, "field 'updateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onClickEvent'");
    updateView = view;
    // The debouncing listener ignores a click that follows straight after another, so a quick
    // double tap reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Read from the resources of the source view's context. unbind does not clear this value,
    // since it is a plain string.
    target.permissionsNotGranted = res.getString(R.string.permissions_not_granted);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // The target reference doubles as the "still bound" flag: it is cleared first, so a repeated
    // unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleView = null;
    target.tvVersion = null;
    target.tvWebsite = null;
    target.tvNumber = null;
    target.tvUpdate = null;
    target.updateTip = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
