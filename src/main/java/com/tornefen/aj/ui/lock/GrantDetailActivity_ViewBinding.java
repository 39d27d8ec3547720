/*
 * Wires up the grant detail screen. It looks up the title bar, root layout, five text views and
 * revoke button, sends revoke clicks to onClickEvent, and reads the confirm prompt string. unbind
 * nulls the view fields and removes the click listener.
 */
package com.tornefen.aj.ui.lock;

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

public class GrantDetailActivity_ViewBinding implements Unbinder {
  private GrantDetailActivity target;

  /**
   * Kept separately because unbind nulls target.btnRevoke but still needs the view to remove its
   * listener.
   */
  private View btnRevokeView;

  public GrantDetailActivity_ViewBinding(final GrantDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvGrantPwd = Utils.findRequiredViewAsType(source, R.id.tv_grant_pwd, "field 'tvGrantPwd'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // click listener. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_revoke, "field 'btnRevoke' and method 'onClickEvent'");
    target.btnRevoke = Utils.castView(view, R.id.btn_revoke, "field 'btnRevoke'", TextView.class);
    btnRevokeView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, which blocks most double taps from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.revokeGrant = res.getString(R.string.revoke_grant);
  }

  @Override
  public void unbind() {
    GrantDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRootView = null;
    target.tvPhone = null;
    target.tvGrantPwd = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvState = null;
    target.btnRevoke = null;

    // Removing the listener stops the view from calling into the activity after unbind.
    btnRevokeView.setOnClickListener(null);
    btnRevokeView = null;
  }
}
