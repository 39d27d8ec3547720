/*
 * Shows a paged list of activity entries with pull-to-refresh and scroll-triggered loading of more
 * pages, and opens an entry's target URL in a web view when it is tapped. Each onResume reattaches
 * the view to the presenter and restarts from page 1, and onLoadMoreRequested asks for the next
 * page. The presenter answers through showActivity, showMessage or showError. The shared fields
 * pageStart and pageIndex tell those callbacks whether the answer replaces the list (page 1) or is
 * appended, and which page to ask for next.
 */
package com.tornefen.aj.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.ActivityContract;
import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.ActivityPresenter;
import com.tornefen.aj.ui.home.WebViewActivity;
import com.tornefen.aj.ui.main.adapter.ActivityAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener,
    ActivityContract.View,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.mRootView) LinearLayout mRootView;
  @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  private ActivityContract.Presenter presenter;
  private ActivityAdapter adapter;
  private LinearLayoutManager layoutManager;

  public static ActivityFragment newInstance() {
    return new ActivityFragment();
  }

  /**
   * Casts the tapped item to ActivityInfo and opens its target URL, using the activity_title
   * string as the page title.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ActivityInfo info = (ActivityInfo) adapter.getItem(position);
    WebViewActivity.start(context, getString(R.string.activity_title), info.getTargetUrl(), false);
  }

  /**
   * Stops only the indicator of the request in flight: the swipe spinner for page 1, or the
   * adapter's load-more footer for a later page.
   */
  @Override public void showMessage(String msgType, String message) {
    showMessage(mRootView, message);
    if (pageStart == 1) {
      if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
    } else {
      adapter.loadMoreComplete();
    }
  }

  @Override public void showError(Throwable e) {
    showError(mRootView, e);
    if (pageStart == 1) {
      if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
    } else {
      // The next scroll asks for the failed page again.
      pageIndex--;
      adapter.loadMoreComplete();
    }
  }

  @Override protected void initData() {
    super.initData();
    mSwipeRefresh.setOnRefreshListener(this);
    layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new ActivityAdapter();
    adapter.setOnItemClickListener(this);
    // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
    // near its end.
    adapter.setOnLoadMoreListener(this, recyclerView);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Setting pageStart to 2 puts later callbacks in append mode. The bound is checked after the
   * increment, so with totalCount 3 and pageIndex 3, the next call makes pageIndex 4, ends loading
   * and sends no request.
   */
  @Override public void onLoadMoreRequested() {
    pageIndex++;
    pageStart = 2;
    if (pageIndex > totalCount) {
      adapter.loadMoreEnd();
    } else {
      presenter.loadActivity(pageIndex);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_list;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Resets to the first page, so showActivity replaces the list rather than appending to it.
   */
  @Override public void onRefresh() {
    pageIndex = 1;
    pageStart = 1;
    presenter.loadActivity(pageIndex);
    presenter.start();
  }

  @Override protected void initView() {
    super.initView();
    presenter = new ActivityPresenter(pageSize);
  }

  @Override public void onStop() {
    super.onStop();
    presenter.detachView();
  }

  /**
   * A null result leaves activities empty and totalCount unchanged, so on page 1 the list is
   * cleared. A page shorter than pageSize is taken as the last one: with pageSize 10, 7 items are
   * added and then further loading ends.
   */
  @Override public void showActivity(DataNavPage<ActivityInfo> list) {
    List<ActivityInfo> activities = new ArrayList<>();
    if (list != null) {
      NavPageInfo pageInfo = list.getPageInfo();
      activities = list.getData();
      totalCount = pageInfo.getPageNum();
    }
    if (pageStart == 1) {
      if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
      adapter.setNewData(activities);
    } else {
      adapter.addData(activities);
      adapter.loadMoreComplete();
    }

    if (activities.size() < pageSize) {
      adapter.loadMoreEnd();
    }
  }

  /**
   * The attach here pairs with detachView in onStop, and the refresh after it reloads page 1 each
   * time the fragment returns to the foreground.
   */
  @Override public void onResume() {
    super.onResume();
    presenter.attachView(this);
    onRefresh();
  }
}
