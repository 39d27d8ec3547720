/*
 * Lists attendance records for the intent's lock with pull-to-refresh and paged loading, but its
 * presenter is built with an extra "0,1" argument and a tap only records a position. initView
 * creates the presenter and adapter, initData attaches them and starts the first load, and the
 * presenter delivers results through showData, showMessage or showError. The inherited pageIndex,
 * pageStart and totalCount fields coordinate refresh and load-more: pageStart 1 replaces the list
 * and 2 appends to it.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.record.RecordAttendContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.RecordAttendProcessPresenter;
import com.tornefen.aj.ui.lock.adapter.LockAttendAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordAttendProcessFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecordAttendContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LockAttendAdapter adapter;
    private LockDeviceVo device;
    private RecordAttendContract.Presenter presenter;
    /**
     * Index of the last tapped row, written by onItemClick.
     */
    private int selectedPosition;



    public static RecordAttendProcessFragment newInstance() {
        return new RecordAttendProcessFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    private void hideRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        device = (LockDeviceVo) getActivity().getIntent().getSerializableExtra("object");
        // The device must be present in the intent under "object". Its lock id, the "0,1" argument
        // and the inherited page size stay fixed for this presenter.
        presenter = new RecordAttendProcessPresenter(device.getLockId(), "0,1", pageSize);
        adapter = new LockAttendAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Needs the adapter and presenter from initView. The first page is fetched through
        // onRefresh, so it resets paging the same way a pull-down does.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        pageStart = 2;
        // totalCount holds the page count from the last response. Once the incremented index
        // passes it, no request is made and the footer shows the end.
        if (pageIndex > totalCount) {
            adapter.loadMoreEnd();
        } else {
            presenter.loadData(pageIndex);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageStart = 1;
        presenter.loadData(pageIndex);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;

    }


    @Override
    public void showData(DataNavPage<LockAttendOrder> dataNavPage) {
        List<LockAttendOrder> data = new ArrayList<>();
        // With no page, data stays empty and totalCount keeps its previous value.
        if (dataNavPage != null) {
            NavPageInfo navPageInfo = dataNavPage.getPageInfo();
            data = dataNavPage.getData();
            totalCount = navPageInfo.getPageNum();
        }
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        // Fewer items than pageSize ends loading even if totalCount allows another page. For
        // example, 7 items out of a page size of 10 ends it.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void showMessage(String code, String message) {
        getLoadingView().hide();
        showMessage(mRootView, message);
        hideRefreshing();
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(Throwable e) {
        getLoadingView().hide();
        showError(mRootView, e);
        hideRefreshing();
        // Completing load-more on error takes the footer out of its loading state.
        adapter.loadMoreComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
