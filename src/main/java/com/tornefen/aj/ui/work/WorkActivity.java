/*
 * Lists installer work orders with pull-to-refresh. initData sets up the title bar, the refresh
 * listener and a WorkOrderAdapter, then calls onRefresh for the first load through WorkPresenter.
 * The presenter answers through showWork, showMessage or showError, and each of these ends the
 * refresh spinner. Tapping an order opens WorkDetailActivity for a result.
 */
package com.tornefen.aj.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.work.WorkContract;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.presenter.WorkPresenter;
import com.tornefen.aj.ui.work.adapter.WorkOrderAdapter;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 安装工单列表
 */
public class WorkActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        WorkContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private WorkContract.Presenter presenter;
    private WorkOrderAdapter adapter;

    /**
     * 启动器
     */
    public static class Starter {

        public static void start(Activity activity) {
            Intent intent = new Intent(activity, WorkActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Clears the spinner only when it is showing, so every callback can call this whether the load
     * came from a swipe or from initData.
     */
    private void stopRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        ViewUtils.setTextSafe(view.findViewById(R.id.text), getString(R.string.work_empty));
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        LockWorkOrder item = (LockWorkOrder) baseAdapter.getItem(position);
        // A null item leaves the click without effect; otherwise the order's id and current status
        // go to the detail screen.
        if (null != item) {
            // Request code 1 reloads the list when the order comes back finished.
            WorkDetailActivity.Launcher.start(activity, item.getWorkOrderId(), item.getOrderStatus(), 1);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        showMessage(mRootView, message);
        stopRefreshing();
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
        stopRefreshing();
    }

    @Override
    public void onRefresh() {
        presenter.loadWork();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new WorkPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WorkOrderAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load takes the same path as a swipe but without showing the spinner.
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 1 must match. A detail screen left with back
        // returns no RESULT_OK and leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            presenter.loadWork();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaching here and detaching in onStop means a response arriving while stopped finds
        // view null in WorkPresenter and is dropped. detachView also cancels the running request.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showWork(List<LockWorkOrder> works) {
        // setNewData replaces the list, and the empty view is set only when the list is empty.
        // works is never null here because WorkPresenter skips a null list.
        adapter.setNewData(works);
        if (works.isEmpty()) {
            adapter.setEmptyView(createEmptyView());
        }
        stopRefreshing();
    }
}
