/*
 * Binds the root layout of MineFragment and wires five menu views to its onClickEvent, then undoes
 * both on unbind. Each view reference is kept in a field so that unbind can remove its listener
 * later.
 */
package com.tornefen.aj.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View tvPersonView;
  private View tvOrderView;
  private View tvWorkView;
  private View tvAboutView;
  private View tvMessageView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    // findRequiredView fails with the "method 'onClickEvent'" description if the layout lacks the
    // id. DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap opens one
    // screen.
    tvPersonView = Utils.findRequiredView(source, R.id.tv_person, "method 'onClickEvent'");
    tvPersonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so that the anonymous listener can call it, and the clicked view is
        // passed on so that onClickEvent can switch on its id.
        target.onClickEvent(v);
      }
    });


    tvOrderView = Utils.findRequiredView(source, R.id.tv_order, "method 'onClickEvent'");
    tvOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });


    tvWorkView = Utils.findRequiredView(source, R.id.tv_work, "method 'onClickEvent'");
    tvWorkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

    tvAboutView = Utils.findRequiredView(source, R.id.tv_about, "method 'onClickEvent'");
    tvAboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });


    tvMessageView = Utils.findRequiredView(source, R.id.tv_message, "method 'onClickEvent'");
    tvMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });

  }

  /**
   * The listeners are removed before the fields are nulled, so the views stop calling into the
   * fragment after unbind; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;

    tvPersonView.setOnClickListener(null);
    tvPersonView = null;

    tvOrderView.setOnClickListener(null);
    tvOrderView = null;

    tvWorkView.setOnClickListener(null);
    tvWorkView = null;

    tvAboutView.setOnClickListener(null);
    tvAboutView = null;

    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
  }
}
