/*
 * Lists a lock's finished attendance orders with pull-to-refresh and load-more, and opens an
 * order's spreadsheet on a child-view tap. initView builds the adapter and a presenter filtered by
 * the lock id and the FINISH status key. initData needs that adapter, so initView must have run
 * first. The paging fields are inherited: pageStart 1 replaces the rows and 2 appends them, and
 * totalCount limits pageIndex. onResume attaches the presenter and onStop detaches it.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.content.Intent;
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
import com.tornefen.aj.entity.EnumAttendStatus;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.RecordAttendCompletePresenter;
import com.tornefen.aj.ui.lock.adapter.LockAttendAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class RecordAttendCompleteFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecordAttendContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private LockAttendAdapter adapter;
    private RecordAttendContract.Presenter presenter;
    /**
     * Read from the "object" intent extra; it supplies the lock id and the admin and experience
     * flags.
     */
    private LockDeviceVo lockDevice;

    @BindView(R.id.mRootView) LinearLayout mRootView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    public static RecordAttendCompleteFragment newInstance() {
        return new RecordAttendCompleteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mSwipeRefresh.setOnRefreshListener(this);
        // Child-view clicks on a row go to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page is requested from initData. onResume() only attaches the presenter.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        pageStart = 2;
        // With totalCount 2, the call after page 2 raises pageIndex to 3 and ends paging without a
        // request.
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
    protected void initView() {
        super.initView();
        Intent intent = getActivity().getIntent();
        lockDevice = (LockDeviceVo) intent.getSerializableExtra("object");
        // The status key goes to the presenter in its decimal string form.
        presenter = new RecordAttendCompletePresenter(lockDevice.getLockId(), String.valueOf(EnumAttendStatus.FINISH.getKey()), pageSize);
        adapter = new LockAttendAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showData(DataNavPage<LockAttendOrder> record) {
        List<LockAttendOrder> dataList = new ArrayList<>();
        // A null reply is treated as an empty page, which on refresh clears the list and ends
        // load-more.
        if (record != null) {
            NavPageInfo pageInfo = record.getPageInfo();
            dataList = record.getData();
            // Stored as the page limit that onLoadMoreRequested compares against.
            totalCount = pageInfo.getPageNum();
        }
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
            adapter.loadMoreComplete();
        }
        // Fewer rows than pageSize means the last page, for example 4 rows with pageSize 10.
        if (dataList.size() < pageSize) adapter.loadMoreEnd();
    }

    @Override
    public void showMessage(String code, String message) {
        getLoadingView().hide();
        showMessage(mRootView, message);
        // Unlike the lock record list, both indicators are stopped whatever pageStart is.
        hideRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(Throwable throwable) {
        getLoadingView().hide();
        showError(mRootView, throwable);
        hideRefresh();
        adapter.loadMoreComplete();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The cast relies on every adapter item being a LockAttendOrder.
        LockAttendOrder item = (LockAttendOrder) baseQuickAdapter.getItem(position);
        // Only accounts that pass CommonUtils.isFlagSetUnless on the admin and experience flags
        // may open the file; others get a no-permission toast.
        boolean admin = CommonUtils.isFlagSetUnless(lockDevice.getIsAdmin(), lockDevice.getIsExperience());
        if (admin) {
            // The file name is the lock id followed directly by the order id: lock "A" and order
            // "12" give A12.xlsx.
            String url = "http://static.vendor.example/file/attend/" + item.getLockId() + item.getOrderId() + ".xlsx";
            CommonUtils.openUrl(context, url);
        } else {
            showToast(context.getResources().getString(R.string.no_permission));
        }
    }

    private void hideRefresh() {
        if (mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(false);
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
    public void onResume() {
        super.onResume();
        // Pairs with detachView in onStop.
        presenter.attachView(this);
    }
}
