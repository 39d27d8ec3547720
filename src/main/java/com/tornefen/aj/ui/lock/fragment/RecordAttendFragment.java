/*
 * Shows a pull-to-refresh, load-more list of attendance records for the lock passed in the
 * activity's intent. initView reads the device and builds the presenter and adapter, initData
 * wires the list and triggers the first load, and the presenter answers through showData,
 * showMessage or showError. The paging state (pageIndex, pageStart, totalCount, pageSize) is
 * inherited from BaseFragment and shared by the refresh, load-more and showData paths. pageStart
 * tells showData whether to replace the list or append to it, and the presenter is attached in
 * onStart and detached in onDestroy.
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
import com.tornefen.aj.presenter.RecordAttendPresenter;
import com.tornefen.aj.ui.lock.adapter.LockAttendAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordAttendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecordAttendContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LockAttendAdapter adapter;
    private LockDeviceVo device;
    private RecordAttendContract.Presenter presenter;



    public static RecordAttendFragment newInstance() {
        return new RecordAttendFragment();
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
        // Expects a serialized LockDeviceVo under the "object" extra, and its lock id fixes which
        // records the presenter loads for the fragment's whole life.
        device = (LockDeviceVo) getActivity().getIntent().getSerializableExtra("object");
        presenter = new RecordAttendPresenter(device.getLockId(), pageSize);
        adapter = new LockAttendAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);
        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Uses the adapter and presenter, so initView must already have run; the initial load
        // takes the same path as a pull-down.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is advanced before the bound check. With totalCount 3 and pageIndex 3 it
        // becomes 4, which exceeds 3, so loading ends without a request.
        pageIndex++;
        pageStart = 2;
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LockAttendOrder order = (LockAttendOrder) adapter.getItem(position);
        // The export opens only when the device's admin and experience flags pass the check;
        // otherwise a no-permission toast is shown.
        if (!CommonUtils.isFlagSetUnless(device.getIsAdmin(), device.getIsExperience())) {
            showToast(context.getResources().getString(R.string.no_permission));
        } else {
            // The file name is the lock id followed directly by the order id, with no separator,
            // plus an .xlsx extension.
            String url = "http://static.vendor.example/file/attend/" + order.getLockId() + order.getOrderId() + ".xlsx";
            CommonUtils.openUrl(context, url);
        }
    }


    @Override
    public void showData(DataNavPage<LockAttendOrder> dataNavPage) {
        List<LockAttendOrder> data = new ArrayList<>();
        // A null page leaves data as an empty list, so a refresh clears the list and load-more
        // ends; totalCount is updated only from a non-null page.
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
        // A short page means there are no more pages. With pageSize 10, a page of 4 items marks
        // loading as ended.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void showMessage(String code, String message) {
        getLoadingView().hide();
        showMessage(mRootView, message);
        hideRefreshing();
        // Completing load-more on failure takes the footer out of its loading state.
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(Throwable e) {
        getLoadingView().hide();
        showError(mRootView, e);
        hideRefreshing();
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
