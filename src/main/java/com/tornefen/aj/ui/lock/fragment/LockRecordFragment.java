/*
 * Shows a lock's records as a paged list with pull-to-refresh and load-more. initView reads the
 * lock serial from the hosting activity's intent and builds the presenter, and initData wires the
 * RecyclerView, adapter and header. onResume attaches the presenter and loads page 1, and onStop
 * detaches it. The paging fields pageIndex, pageStart, totalCount and pageSize are inherited.
 * pageStart tells showRecord and the error callbacks whether a reply belongs to a refresh (1) or
 * to a load-more (2).
 */
package com.tornefen.aj.ui.lock.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.LockRecordContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.LockRecordPresenter;
import com.tornefen.aj.ui.lock.adapter.LockRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁记录
 */
public class LockRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LockRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private LockRecordAdapter adapter;
    private LockRecordContract.Presenter presenter;
    /**
     * Null when the activity intent carries no "lockSn" extra; it is passed to the presenter
     * unchanged.
     */
    private String lockSn;
    private LinearLayoutManager layoutManager;

    @BindView(R.id.mRootView) LinearLayout mRootView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_record;
    }

    private void addHeaderView() {
        //添加头部
        View header = LayoutInflater.from(context).inflate(R.layout.layout_record_header, null);
        // The header was inflated with a null parent, so layout_* attributes on its root view are
        // not applied.
        adapter.addHeaderView(header);
    }

    @Override
    protected void initData() {
        super.initData();
        mSwipeRefresh.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LockRecordAdapter();
        // Registers load-more against this RecyclerView, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        addHeaderView();
    }

    @Override
    protected void initView() {
        super.initView();
        lockSn = getActivity().getIntent().getStringExtra("lockSn");
        presenter = new LockRecordPresenter(lockSn, pageSize);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex advances before the check. With totalCount 3, the call after page 3 makes it 4
        // and ends paging without a request; onRefresh resets it to 1.
        pageIndex++;
        pageStart = 2;
        if (pageIndex > totalCount) adapter.loadMoreEnd();
        else
            presenter.loadRecord(pageIndex);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageStart = 1;
        presenter.loadRecord(pageIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showRecord(DataNavPage<LockLog> record) {
        List<LockLog> dataList = new ArrayList<>();
        // A null page counts as empty. On refresh it clears the list, and since 0 < pageSize it
        // ends with adapter.loadMoreEnd().
        if (record != null) {
            NavPageInfo pageInfo = record.getPageInfo();
            dataList = record.getData();
            // The page count from the reply is what onLoadMoreRequested compares pageIndex
            // against.
            totalCount = pageInfo.getPageNum();
        }
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
            adapter.loadMoreComplete();
        }
        // A short page means no more data: with pageSize 10 and 7 rows returned, load-more is
        // switched off.
        if (dataList.size() < pageSize) adapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String code, String message) {
        showMessage(mRootView, message);
        // Stops only the indicator of the request that failed, chosen by pageStart.
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        // Reloads from page 1 every time the fragment comes back to the foreground.
        onRefresh();
    }
}
