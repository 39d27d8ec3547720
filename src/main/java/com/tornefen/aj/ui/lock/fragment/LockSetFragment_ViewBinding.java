/*
 * Binds LockSetFragment's view fields from the inflated layout and routes clicks on the five
 * switches and the two text rows to its onClickEvent. Each clickable view is found, cast to its
 * field's type, stored in its own field and given a debounced click listener. The two layout rows
 * are only looked up. unbind clears the fragment's fields, then detaches every listener.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockSetFragment_ViewBinding implements Unbinder {
  private LockSetFragment target;

  /**
   * References kept only so that unbind can remove the click listeners set on these views.
   */
  private View warnView;
  private View smsView;
  private View propertyView;
  private View unbindView;
  private View deleteView;
  private View lockUserView;
  private View temporaryView;

  public LockSetFragment_ViewBinding(final LockSetFragment target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRoot'", LinearLayout.class);
    View view;
    // The message names both the field and the method, since this view serves both; a missing id
    // throws.
    view = Utils.findRequiredView(source, R.id.switch_warn, "field 'switchWarn' and method 'onClickEvent'");
    // castView throws if the view is not a SwitchCompat.
    target.switchWarn = Utils.castView(view, R.id.switch_warn, "field 'switchWarn'", SwitchCompat.class);
    warnView = view;
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a double tap calls onClickEvent once. The anonymous class holds the
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_sms, "field 'switchSms' and method 'onClickEvent'");
    target.switchSms = Utils.castView(view, R.id.switch_sms, "field 'switchSms'", SwitchCompat.class);
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_property, "field 'switchProperty' and method 'onClickEvent'");
    target.switchProperty = Utils.castView(view, R.id.switch_property, "field 'switchProperty'", SwitchCompat.class);
    propertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unbind, "field 'switchUnbind' and method 'onClickEvent'");
    target.switchUnbind = Utils.castView(view, R.id.switch_unbind, "field 'switchUnbind'", SwitchCompat.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // switch_delete and switch_unbind also reach only onClickEvent; no checked-change listener is
    // registered here.
    view = Utils.findRequiredView(source, R.id.switch_delete, "field 'switchDelete' and method 'onClickEvent'");
    target.switchDelete = Utils.castView(view, R.id.switch_delete, "field 'switchDelete'", SwitchCompat.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // tv_lockUser and tv_temporary are text rows but go through the same onClickEvent as the
    // switches.
    view = Utils.findRequiredView(source, R.id.tv_lockUser, "field 'tvLockUser' and method 'onClickEvent'");
    target.tvLockUser = Utils.castView(view, R.id.tv_lockUser, "field 'tvLockUser'", TextView.class);
    lockUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temporary, "field 'tvTemporary' and method 'onClickEvent'");
    target.tvTemporary = Utils.castView(view, R.id.tv_temporary, "field 'tvTemporary'", TextView.class);
    temporaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // These two rows get no listener; the fragment only shows or hides them.
    target.layoutUnbind = Utils.findRequiredViewAsType(source, R.id.layout_unbind, "field 'layoutUnbind'", LinearLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LockSetFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the fragment no longer points at the destroyed views.
    target.mRoot = null;
    target.switchWarn = null;
    target.switchSms = null;
    target.switchProperty = null;
    target.switchUnbind = null;
    target.switchDelete = null;
    target.tvLockUser = null;
    target.tvTemporary = null;
    target.layoutUnbind = null;
    target.layoutDelete = null;

    // Removing each listener frees the anonymous class, and through it the fragment, from the old
    // view.
    warnView.setOnClickListener(null);
    warnView = null;
    smsView.setOnClickListener(null);
    smsView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    lockUserView.setOnClickListener(null);
    lockUserView = null;
    temporaryView.setOnClickListener(null);
    temporaryView = null;
  }
}
