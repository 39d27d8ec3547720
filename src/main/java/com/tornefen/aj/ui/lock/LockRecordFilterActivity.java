/*
 * Lists the operation records of one lock page by page and lets the user narrow them by time range
 * and user through a filter dialog. onRefresh loads page 1 and onLoadMoreRequested loads the next
 * page, both through loadRecords, which sends the current filter and page to the presenter. The
 * presenter answers through showRecord, which either replaces or extends the list, or through
 * showMessage or showError, which close the matching loading indicator. The paging fields
 * pageIndex, pageStart, loadCount and pageSize link these methods, and onConfirm from the dialog
 * stores a new filter and reloads from page 1.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.LockHomeRecordFilterContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.LockHomeRecordFindPresenter;
import com.tornefen.aj.ui.lock.adapter.LockFilterAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.view.LockUserFilterDialog;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作记录筛选页面
 *
 */
public class LockRecordFilterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LockHomeRecordFilterContract.View, LockUserFilterDialog.OnFilterConfirmListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mRootView) LinearLayout mRootView;
    @BindView(R.id.titleView) TitleBarView titleView;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.tv_name) TextView tvName;
    private LinearLayoutManager layoutManager;

    private LockHomeRecordFilterContract.Presenter presenter;
    private LockFilterAdapter adapter;
    private LockDeviceVo device;
    /**
     * startTime, endTime and userId stay null until the filter dialog is confirmed, so the first
     * load from initData sends nulls for all three.
     */
    private Long startTime;
    private Long endTime;
    private Long userId;
    /**
     * Holds the confirmed start time in bindTime and the end time in mountTime, so the dialog can
     * show the previous filter when it is opened again.
     */
    private LockDeviceVo filterQuery;
    private LockUserFilterDialog popup = null;// 筛选弹框

    /**
     * 关闭刷新
     */
    private void hideRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * 加载完毕，关闭刷新，加载更多操作
     */
    private void finishLoading() {
        // pageStart 1 marks a refresh of the first page. Any other value marks a load-more, so the
        // matching indicator is closed and its page is asked again by the next load-more.
        if (pageStart == 1) {
            // Only a refresh that is still showing its indicator is stopped.
            if (mSwipeRefresh.isRefreshing()) {
                // 关闭刷新
                mSwipeRefresh.setRefreshing(false);
            }
        } else {
            // The failed page is given up: load-more advances pageIndex again before it asks for
            // that same page.
            pageIndex--;
            // 关闭加载更多
            adapter.loadMoreComplete();
        }
    }

    public static class Starter {
        public static void start(Activity activity, LockDeviceVo vo) {
            Intent intent = new Intent(activity, LockRecordFilterActivity.class);
            intent.putExtra("object", vo);
            activity.startActivity(intent);
        }
    }

    /**
     * 加载访问记录的数据
     */
    private void loadRecords() {
        // Sends the filter currently stored in the fields together with pageIndex, so onRefresh
        // and onLoadMoreRequested must set pageIndex first.
        presenter.loadRecord(userId, startTime, endTime, pageIndex);
    }

    /**
     * 筛选条件选择成功后调用的方法
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    @Override
    public void onConfirm(Long startTime, Long endTime, Long userId) {
        // A new LockDeviceVo is created on each confirm, so the previous filter object is not
        // changed.
        filterQuery = new LockDeviceVo();
        filterQuery.setBindTime(startTime);
        filterQuery.setMountTime(endTime);
        this.startTime = startTime;
        this.endTime = endTime;
        this.userId = userId;

        /* 从第一页加载访问记录的数据 */
        onRefresh();
    }

    @Override
    public void showMessage(String methodType, String message) {
        showMessage(mRootView, message);
        // Both failure paths close the indicator of the current request, whether it was a refresh
        // or a load-more.
        finishLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
        finishLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex is advanced before the check. With loadCount 3, the fourth load-more sends no
        // request and calls adapter.loadMoreEnd() instead.
        pageIndex++;
        pageStart = 2;
        if (pageIndex > loadCount) {
            adapter.loadMoreEnd();
        } else {
            /* 加载访问记录的数据 */
            loadRecords();
        }
    }

    @Override
    public void onRefresh() {
        // pageStart 1 makes showRecord replace the list and finishLoading close the swipe
        // indicator.
        pageIndex = 1;
        pageStart = 1;

        /* 加载访问记录的数据 */
        loadRecords();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_record_filter;
    }

    @Override
    protected void initView() {
        super.initView();
        device = (LockDeviceVo) getIntent().getSerializableExtra("object");
        // The presenter gets the lock id and page size once, so every later request uses them.
        presenter = new LockHomeRecordFindPresenter(device.getLockId(), pageSize);

        // The first label part is the house address when the isExperience flag is set, and the
        // device name otherwise. For example, a device named Door with model M2 and colour gold
        // reads "Door - M2:gold".
        String address = CommonUtils.isShortFlagSet(device.getIsExperience()) ? device.getHouseAddr() : device.getDeviceName();
        tvName.setText(address + " - " + device.getLockModel() + ":" + device.getColor());
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        titleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A pull down on the list calls onRefresh, which reloads from page 1 with the current
        // filter.
        mSwipeRefresh.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LockFilterAdapter();
        // Binding the load-more listener to recyclerView makes the adapter call
        // onLoadMoreRequested when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        /* 筛选弹窗 */
        popup = new LockUserFilterDialog();
        popup.setListener(this);

        /* 刷新数据 */
        onRefresh();
    }

    @OnClick({ R.id.tv_filter })
    void onClickEvent(View view) {
        // The dialog is given the last confirmed filter, the lock id and the selected user id, all
        // of which may still be null.
        switch (view.getId()) {
            case R.id.tv_filter:
                // 筛选
                popup.show(activity, filterQuery, device.getLockId(), userId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is reattached on each resume, which pairs with the detach in onStop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * 显示访问记录
     * @param recordVoDataNavPage recordVoDataNavPage 数据
     */
    @Override
    public void showRecord(DataNavPage<HomeLockLog> recordVoDataNavPage) {
        List<HomeLockLog> recordEntities = new ArrayList<>();
        // A null page is treated as an empty list and leaves loadCount unchanged.
        if (recordVoDataNavPage != null) {
            // 获取页面信息
            NavPageInfo pageInfo = recordVoDataNavPage.getPageInfo();
            // 获取记录信息
            recordEntities = recordVoDataNavPage.getData();
            // 设置加载页码
            loadCount = pageInfo.getPageNum();
        }

        // pageStart tells which request this answer belongs to: 1 replaces the list after a
        // refresh, any other value adds the records after a load-more.
        if (pageStart == 1) {
            adapter.setNewData(recordEntities);
            hideRefresh();
        } else {
            adapter.addData(recordEntities);
            // The load-more indicator is closed before the short-page check below, which may end
            // load-more altogether.
            adapter.loadMoreComplete();
        }

        // A page shorter than pageSize counts as the last one. For example, pageSize 10 with 7
        // records, or with an empty list, calls adapter.loadMoreEnd().
        if (recordEntities.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }
}
