/*
 * Shows the grant records of one lock, named by the "lockSn" intent extra, as a paged list with
 * pull-to-refresh and load-more. The presenter is built in initView and attached in onResume,
 * which also reloads page 1. It is detached in onStop. The presenter answers through showGrant,
 * which uses pageStart to choose between replacing the list (refresh) and appending to it (load
 * more). The paging fields pageIndex, pageStart, pageSize and loadCount are inherited from
 * BaseActivity, and onRefresh and onLoadMoreRequested set them before each request. Tapping a row
 * opens GrantDetailActivity for that grant id.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.GrantListContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockGrant;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.GrantRecordPresenter;
import com.tornefen.aj.ui.lock.adapter.GrantRecordAdapter;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description:授权记录
 */
public class GrantRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        GrantListContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    private GrantRecordAdapter adapter;
    private GrantListContract.Presenter presenter;
    /**
     * Null when the activity is opened without the extra; it is still passed to the presenter
     * unchanged.
     */
    private String lockSn;//智能锁编号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grant_record;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            lockSn = getIntent().getStringExtra("lockSn");
        }
        // The lock number and page size are fixed into the presenter here, so every later
        // loadGrant call uses them.
        presenter = new GrantRecordPresenter(lockSn, pageSize);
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

        mSwipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GrantRecordAdapter();
        // Both adapter registrations take this activity, which implements OnItemClickListener and RequestLoadMoreListener.
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The view is attached before onRefresh so the page-1 result has somewhere to go. Because
        // this runs on every resume, coming back from GrantDetailActivity reloads page 1.
        presenter.attachView(this);
        onRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding only LockGrant items.
        LockGrant lockGrant = (LockGrant) adapter.getItem(position);
        GrantDetailActivity.start(activity, lockGrant.getGrantId());
    }

    @Override
    public void showMessage(String errorCode, String msg) {
        showMessage(mRootView, msg);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    public void onLoadMoreRequested() {
        // pageStart = 2 tells showGrant to append. For example, with loadCount 3 and pageIndex 3,
        // pageIndex becomes 4, which is greater than 3, so load-more ends and no request is sent.
        pageIndex++;
        pageStart = 2;
        if (pageIndex > loadCount) {
            adapter.loadMoreEnd();
        } else {
            presenter.loadGrant(pageIndex);
        }

    }

    @Override
    public void onRefresh() {
        // pageStart = 1 makes showGrant replace the list and stop the refresh spinner.
        pageIndex = 1;
        pageStart = 1;
        presenter.loadGrant(pageIndex);
    }

    @Override
    public void showGrant(DataNavPage<LockGrant> dataNavPage) {
        List<LockGrant> list = new ArrayList<>();
        // With a null page the list stays empty: a refresh clears the rows, and the size check
        // below ends load-more.
        if (dataNavPage != null){
            NavPageInfo navPageInfo = dataNavPage.getPageInfo();
            list = dataNavPage.getData();
            // loadCount is the page count that onLoadMoreRequested() compares pageIndex against.
            loadCount = navPageInfo.getPageNum();
        }
        // pageStart, not the page number, picks the mode, so onRefresh must set it back to 1.
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }

        // A short page is taken as the last one. For example, with pageSize 10 and 7 rows
        // returned, load-more is ended.
        if (list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }


    /**
     * Opens this screen for the given lock number, passed as the "lockSn" extra that initView
     * reads.
     */
    public static void start(Activity activity, String lockSn) {
        Intent intent = new Intent(activity, GrantRecordActivity.class);
        intent.putExtra("lockSn", lockSn);
        activity.startActivity(intent);
    }
}
