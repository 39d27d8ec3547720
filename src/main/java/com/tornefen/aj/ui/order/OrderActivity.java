/*
 * Shows lock orders in one unpaged list that a swipe reloads in full through OrderPresenter, with
 * an empty-state view when none come back. initView creates the presenter; initData builds the
 * title bar, list and adapter and requests the first load. The presenter answers through
 * showOrder, showMessage or showError. Tapping a row opens OrderDetailActivity for that order's
 * id. The presenter is attached in onResume and detached in onStop.
 */
package com.tornefen.aj.ui.order;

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
import com.tornefen.aj.contract.order.OrderContract;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.presenter.OrderPresenter;
import com.tornefen.aj.ui.order.adapter.OrderAdapter;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class OrderActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        OrderContract.View, BaseQuickAdapter.OnItemClickListener {
    /**
     * Package-private so OrderActivity_ViewBinding can assign these views directly.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private OrderContract.Presenter presenter;
    private OrderAdapter adapter;

    /**
     * 结束刷新状态
     */
    private void stopRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private View createEmptyView() {
        // Inflated with no parent, because the adapter adds it to its own container through
        // setEmptyView.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty, null);
        ViewUtils.setTextSafe(view.findViewById(R.id.text), getString(R.string.order_empty));
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // BaseQuickAdapter.getItem gives null for an index outside its data, and the check below
        // then ignores the tap.
        LockSkuOrder item = (LockSkuOrder) baseAdapter.getItem(position);
        if (null != item) {
            OrderDetailActivity.OrderDetailLauncher.launch(activity, item.getSkuOrderId());
        }
    }

    /**
     * 启动器
     */
    public static class OrderLauncher {

        /**
         * 启动
         *
         * @param activity 调起的activity
         */
        public static void launch(Activity activity) {
            // No extras are passed, since this screen loads its whole list by itself.
            Intent intent = new Intent(activity, OrderActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // There is no loading dialog or paging footer here, so stopping the spinner is the only
        // cleanup.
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
        // Reloads the whole order list; this screen keeps no page index.
        presenter.loadOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new OrderPresenter();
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here rather than in initView, so it exists only once initData has
        // run.
        adapter = new OrderAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load starts as soon as the list is wired, without the refresh spinner being
        // set.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * 展示订单
     *
     * @param orders 订单结果
     */
    @Override
    public void showOrder(List<LockSkuOrder> orders) {
        // orders must not be null. An empty list also clears the rows and sets the empty view.
        if (!orders.isEmpty()) {
            adapter.setNewData(orders);
        } else {
            //没有订单
            adapter.setNewData(orders);
            adapter.setEmptyView(createEmptyView());
        }
        // Both branches end the spinner here, as showMessage and showError do.
        stopRefreshing();
    }
}
