/*
 * Shows push messages as a paged list, following the same refresh, load-more, read and delete flow
 * as the notice list but typed to AppPushDetail and MessagePushPresenter. A swipe or onResume
 * reloads page 1. Scrolling to the end requests pageIndex + 1 until it passes the page count
 * stored from the last reply. Taps mark a message read and open MessageDetailActivity. Long
 * presses open an ActionMenu whose delete choice goes to the presenter, and deleteSuccess then
 * removes the remembered row.
 */
package com.tornefen.aj.ui.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.message.MessagePushContract;
import com.tornefen.aj.entity.AppPushDetail;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.MsgDetail;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.MessagePushPresenter;
import com.tornefen.aj.ui.message.MessageDetailActivity;
import com.tornefen.aj.ui.message.adapter.MessagePushAdapter;
import com.tornefen.aj.view.ActionMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessagePushFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, MessagePushContract.View,
        ActionMenu.ActionMenuListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Package-private so MessagePushFragment_ViewBinding can assign these views directly.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView with the inherited pageSize; attached in onResume and detached in onStop.
     */
    private MessagePushContract.Presenter presenter;
    private MessagePushAdapter adapter;

    /**
     * 当前被选择的对象
     */
    private AppPushDetail selectedDetail;
    /**
     * 位置
     */
    private int position;

    /**
     * Gets this fragment as its listener in initData, so choosing delete calls deleteSelected.
     */
    private ActionMenu actionMenu;

    public static MessagePushFragment newInstance() {
        MessagePushFragment fragment = new MessagePushFragment();
        return fragment;
    }

    /**
     * 结束刷新状态
     */
    private void stopRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Saved so deleteSuccess removes the row at this index. Whichever click handler ran
        // last decides which index that is.
        this.position = position;
        AppPushDetail item = (AppPushDetail) baseAdapter.getItem(position);
        presenter.readData(item.getDetailId());
        // MessageDetailActivity's launcher takes a MsgDetail, so a new one is filled with only the
        // push text as its summary and the target URL; every other field keeps its default.
        MsgDetail msgDetail = new MsgDetail();
        msgDetail.setSummary(item.getMsgInfo());
        msgDetail.setTargetUrl(item.getTargetUrl());
        MessageDetailActivity.MessageDetailLauncher.start(getActivity(), msgDetail);
    }

    /**
     * Dismisses the delete dialog, stops the swipe spinner and closes the load-more footer,
     * whichever of these a request left active.
     */
    @Override
    public void showMessage(String title, String message) {
        getLoadingView().dismiss();
        showMessage(mRootView, message);
        stopRefreshing();
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(Throwable e) {
        getLoadingView().dismiss();
        showError(mRootView, e);
        stopRefreshing();
        // A failed load-more asks for the same page again on the next scroll.
        if (adapter.isLoading()) pageIndex--;
        // loadMoreComplete must come after the isLoading check, because it clears the loading flag
        // that check reads.
        adapter.loadMoreComplete();
    }

    /**
     * Relies on initView having already created adapter and presenter.
     */
    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mSwipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        actionMenu = new ActionMenu();
        actionMenu.setListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // With 2 pages stored in totalCount, scrolling past page 2 makes pageIndex 3; 3 > 2, so
        // loadMoreEnd runs and no request is sent. pageStart 2 tells showData to append.
        pageIndex++;
        pageStart = 2;
        //没有更多数据了
        if (pageIndex > totalCount) {
            adapter.loadMoreEnd();
        } else {
            presenter.loadData(pageIndex);
        }
    }

    @Override
    public void deleteSelected() {
        // The dialog stays up until deleteSuccess, showMessage or showError dismisses it.
        getLoadingView().show();
        // selectedDetail is set only in onItemLongClick.
        presenter.deleteData(selectedDetail.getDetailId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Stores the index for deleteSuccess and the item for deleteSelected's id.
        this.position = position;
        this.selectedDetail = (AppPushDetail) baseAdapter.getItem(position);
        actionMenu.show(getActivity());
        return false;
    }

    @Override
    public void onRefresh() {
        // pageStart 1 makes the reply replace all rows instead of appending.
        pageIndex = 1;
        pageStart = 1;
        presenter.loadData(pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new MessagePushPresenter(pageSize);
        adapter = new MessagePushAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 删除成功
     *
     * @param result 成功消息
     */
    @Override
    public void deleteSuccess(ErrorVo result) {
        getLoadingView().dismiss();
        showToast(getString(R.string.opera_success));
        // Removes the remembered row locally without reloading the list.
        adapter.remove(position);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * 展示数据
     *
     * @param result 服务的数据
     */
    @Override
    public void showData(DataNavPage<AppPushDetail> result) {
        // A null result leaves this empty list, which clears the rows on a refresh and ends
        // paging.
        List<AppPushDetail> list = new ArrayList<>();
        if (null != result) {
            NavPageInfo pageInfo = result.getPageInfo();
            list = result.getData();
            // Stored as the number of pages that onLoadMoreRequested checks pageIndex against.
            totalCount = pageInfo.getPageNum();
        }
        if (pageStart == 1) {
            if (mSwipeRefresh.isRefreshing()) {
                mSwipeRefresh.setRefreshing(false);
            }
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        //表示最后一页
        if (list.size() < pageSize) {
            // Fewer rows than pageSize means this was the last page: for example 4 rows against a
            // pageSize of 10.
            adapter.loadMoreEnd();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-attaches and calls onRefresh, so rows added by paging are replaced by
        // page 1 when the reply arrives.
        presenter.attachView(this);
        onRefresh();
    }
}
