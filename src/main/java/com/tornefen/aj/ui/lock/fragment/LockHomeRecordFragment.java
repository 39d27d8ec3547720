/*
 * Shows a paged list of lock records for one lock and keeps it current. initView builds the
 * presenter from the lockId and bindTime extras of the host activity's intent. initData wires
 * pull-to-refresh and load-more, registers a receiver for the home-update broadcast and starts the
 * first load. onRefresh and onLoadMoreRequested set pageIndex and pageStart before asking the
 * presenter, and the replies in showRecord, showMessage and showError read pageStart to choose
 * between replacing the list and appending to it. The presenter is attached in onResume and
 * detached in onStop.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.LockHomeRecordContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.LockHomeRecordPresenter;
import com.tornefen.aj.ui.lock.adapter.HomeLockRecordAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 住宅电子锁的记录
 */
public class LockHomeRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LockHomeRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These four view fields are filled and cleared by LockHomeRecordFragment_ViewBinding.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in place of the list when the first page comes back empty.
     */
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    /**
     * Text inside the empty layout, which showRecord sets to the load_more string.
     */
    @BindView(R.id.text)
    TextView tvText;

    private LockHomeRecordContract.Presenter presenter;
    private HomeLockRecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until registerHomeReceiver runs, and onDestroy checks for that before
     * unregistering.
     */
    private HomeUpdateReceiver homeReceiver;

    /**
     * Read from the activity intent in initView, 0 when the extra is absent, and only handed to
     * the presenter.
     */
    private long bindTime;
    private String lockId;

    public static LockHomeRecordFragment newInstance() {
        return new LockHomeRecordFragment();
    }

    //收到住宅更新广播后重新获取记录
    private void registerHomeReceiver() {
        homeReceiver = new HomeUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Must match the action compared in HomeUpdateReceiver.onReceive.
        intentFilter.addAction("com.tornefen.push.home.update");
        // Paired with the unregister call in onDestroy().
        getContext().registerReceiver(homeReceiver, intentFilter);
    }

    private void hideRefresh() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * pageStart 1 marks a first-page load or refresh; any other value marks a load-more call,
     * whose page is asked again by the next load-more.
     * Called on both messages and errors so neither state is left pending.
     */
    private void finishRefresh() {
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
        } else {
            pageIndex--;
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void showMessage(String tag, String msg) {
        showMessage(rootView, msg);
        finishRefresh();
    }

    @Override
    public void showError(Throwable e) {
        showError(rootView, e);
        finishRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        mSwipeRefresh.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; showRecord supplies the first page through setNewData.
        adapter = new HomeLockRecordAdapter(null);
        // Tying the listener to the RecyclerView lets the adapter call onLoadMoreRequested when
        // the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        registerHomeReceiver();
        // Loads page 1 once the views, adapter and receiver are set up.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page and sets pageStart to 2, so showRecord appends and finishRefresh
        // rolls the index back if the request fails.
        pageIndex++;
        pageStart = 2;
        // totalCount holds the page count from the last reply. With totalCount 3, a request made
        // from page 3 makes pageIndex 4, which exceeds it, so the footer ends and no request is
        // sent.
        if (pageIndex > totalCount) {
            adapter.loadMoreEnd();
        } else {
            presenter.loadRecord(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_record;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Also reached from the home-update broadcast, so every such broadcast restarts the list
        // from page 1.
        pageIndex = 1;
        pageStart = 1;
        presenter.loadRecord(pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getActivity().getIntent();
        lockId = intent.getStringExtra("lockId");
        bindTime = intent.getLongExtra("bindTime", 0);
        // pageSize is given to the presenter here, and showRecord compares each reply against it.
        presenter = new LockHomeRecordPresenter(lockId, bindTime, pageSize);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showRecord(DataNavPage<HomeLockLog> recordNavPage) {
        // Starts as an empty list so a null page is handled like an empty reply.
        List<HomeLockLog> records = new ArrayList<>();
        if (null != recordNavPage) {
            NavPageInfo pageInfo = recordNavPage.getPageInfo();
            records = recordNavPage.getData();
            // totalCount only changes when a page actually arrives.
            totalCount = pageInfo.getPageNum();
        }
        if (pageStart == 1) {
            if (!records.isEmpty()) {
                ViewUtils.setVisible(layoutEmpty, false);
                ViewUtils.setVisible(recyclerView, true);
                // On the first page a blank HomeLockLog is put at position 0 before the list is
                // handed to the adapter. Appended pages get no such entry.
                records.add(0, new HomeLockLog());
                adapter.setNewData(records);
            } else {
                ViewUtils.setVisible(layoutEmpty, true);
                ViewUtils.setVisible(recyclerView, false);
                ViewUtils.setTextSafe(tvText, getString(R.string.load_more));
            }
            hideRefresh();
        } else {
            adapter.addData(records);
            adapter.loadMoreComplete();
        }
        // This check counts that blank entry too. With pageSize 10, a first page of 9 records
        // becomes 10 items, so load-more stays on. A null page or any shorter page ends it.
        if (records.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when initData never registered the receiver.
        if (homeReceiver != null) {
            getContext().unregisterReceiver(homeReceiver);
        }
    }

    private class HomeUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action triggers a reload.
            if (action.equals("com.tornefen.push.home.update")) {
                onRefresh();
            }
        }
    }

}
