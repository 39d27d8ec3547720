/*
 * Shows the profile menu screen, where each of five entries opens another screen through one click
 * handler keyed by view id. The click wiring comes from the @OnClick annotation and is applied in
 * MineFragment_ViewBinding.
 */
package com.tornefen.aj.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.ui.me.AboutActivity;
import com.tornefen.aj.ui.me.EditInfoActivity;
import com.tornefen.aj.ui.message.MessageActivity;
import com.tornefen.aj.ui.order.OrderActivity;
import com.tornefen.aj.ui.work.WorkActivity;
import com.tornefen.aj.util.UserSession;

public class MineFragment extends BaseFragment {

  @BindView(R.id.mRootView) LinearLayout mRootView;

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  @Override protected void initData() {
    super.initData();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_mine;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initView() {
    super.initView();
    if (UserSession.getCurrentUser() == null) {
    }
  }

  @Override public void onActivityCreated(Bundle outState) {
    super.onActivityCreated(outState);
  }

  /**
   * Each case hands getActivity() to the static starter of the target screen; ids other than the
   * five listed fall to default and do nothing.
   */
  @OnClick({
      R.id.tv_person, R.id.tv_order, R.id.tv_work, R.id.tv_about, R.id.tv_message
  }) void onClickEvent(View view) {
    switch (view.getId()) {
      case R.id.tv_person:
        EditInfoActivity.Starter.start(getActivity());
        break;
      case R.id.tv_order:
        OrderActivity.OrderLauncher.launch(getActivity());
        break;
      case R.id.tv_work:
        WorkActivity.Starter.start(getActivity());
        break;
      case R.id.tv_about:
        AboutActivity.start(getActivity());
        break;
      case R.id.tv_message:
        MessageActivity.MessageActivityLauncher.start(getActivity());
        break;
      default:
        break;
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }
}
