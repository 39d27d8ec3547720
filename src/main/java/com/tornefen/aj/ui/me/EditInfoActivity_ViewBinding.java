/*
 * Connects EditInfoActivity to its inflated layout. The constructor looks up three required views
 * into the activity's fields and routes clicks on four views to the single onClickEvent. Each
 * clickable view is kept in its own field, so unbind can clear the activity's fields and then
 * remove each of the four listeners. A second unbind throws, because target is null by then.
 */
package com.tornefen.aj.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  /**
   * Each of the four clickable views is held only so that unbind can remove its listener.
   */
  private View nickNameView;

  private View phoneView;

  private View passwordView;

  private View logoutView;

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of another
    // type.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleBarView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // For click targets the quoted text names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.layout_nickName, "method 'onClickEvent'");
    nickNameView = view;
    // Debouncing drops a click that comes straight after another, so a double tap on any row
    // reaches onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClickEvent'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_password, "method 'onClickEvent'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClickEvent'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.titleView = null;
    target.tvPhone = null;

    // Each listener holds the activity, so removing all four drops those references along with the
    // view fields.
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
