/*
 * Binds MessageDetailActivity's views, its click handler and one string from a source view. The
 * tv_btn view is kept in a field so that unbind can detach its listener. Clicks go through a
 * DebouncingOnClickListener, which drops rapid repeat taps, and are then forwarded to
 * onClickEvent. unbind nulls the target first, so a second call throws.
 */
package com.tornefen.aj.ui.message;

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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View viewTvBtn;

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // An untyped lookup is enough here, because only a View is needed to attach the listener, and
    // the message names the method being bound.
    viewTvBtn = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClickEvent'");
    viewTvBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.textMessage = res.getString(R.string.text_message);

  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mRootView = null;
    target.mTitleView = null;
    target.tvDesc = null;

    // Detaching the listener stops the button from calling back into the activity after unbind.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
