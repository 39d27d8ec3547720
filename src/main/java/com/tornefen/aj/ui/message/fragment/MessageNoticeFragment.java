/*
 * Shows notice messages as a paged list that reloads page 1 on a swipe or on resume and appends
 * more pages as the list scrolls. Each request goes through a presenter, which answers through
 * showData, showMessage, showError or deleteSuccess. The inherited pageIndex, pageStart and
 * totalCount counters decide whether a reply replaces or extends the rows and when paging stops. A
 * tap marks the message read and opens its detail screen. A long press opens an ActionMenu whose
 * delete choice sends that row's id to the presenter. The presenter is attached in onResume and
 * detached in onStop.
 */
package com.tornefen.aj.ui.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.message.MessageNoticeContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.MsgDetail;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.presenter.MessageNoticePresenter;
import com.tornefen.aj.ui.message.MessageDetailActivity;
import com.tornefen.aj.ui.message.adapter.MessageNoticeAdapter;
import com.tornefen.aj.view.ActionMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of notice messages. The row chosen in onItemLongClick is the one deleteSelected and
 * deleteSuccess act on.
 */
public class MessageNoticeFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        MessageNoticeContract.View,
        ActionMenu.ActionMenuListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are package-private because MessageNoticeFragment_ViewBinding, in the same
     * package, assigns them directly; mRootView is the anchor view for messages and errors.
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindString(R.string.text_message)
    String textMessage;

    /**
     * 消息系统事情control层
     */
    private MessageNoticeContract.Presenter presenter;
    /**
     * 数据适配
     */
    private MessageNoticeAdapter adapter;

    /**
     * 当前被选择的对象
     */
    private MsgDetail selectedDetail;
    /**
     * 位置
     */
    private int position;

    /**
     * Created in initData with this fragment as its listener, so the menu's delete choice calls
     * deleteSelected.
     */
    private ActionMenu actionMenu;

    /**
     * No arguments Bundle is set; the list gets its data later, in onResume.
     */
    public static MessageNoticeFragment newInstance() {
        MessageNoticeFragment fragment = new MessageNoticeFragment();
        return fragment;
    }

    /**
     * 结束刷新状态
     */
    private void stopRefreshing() {
        // Clears the spinner only when it is spinning, so any response can call this, including
        // load-more replies that never started it.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Saved so deleteSuccess removes the row at this index. Whichever click handler ran
        // last decides which index that is.
        this.position = position;
        // The read request takes only the row's id, while the detail launcher receives the whole
        // MsgDetail.
        MsgDetail item = (MsgDetail) baseAdapter.getItem(position);
        presenter.readData(item.getDetailId());
        MessageDetailActivity.MessageDetailLauncher.start(getActivity(), item);
    }

    /**
     * Ends every busy state a request can leave behind: the loading dialog from deleteSelected,
     * the refresh spinner and the adapter's load-more footer.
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
        // This runs after the isLoading check because loadMoreComplete ends the loading state that
        // isLoading reports, and calling it first would stop the page from being rolled back.
        adapter.loadMoreComplete();
    }

    /**
     * Expects initView to have already created presenter and adapter; this method only lays out
     * the list and registers this fragment as the refresh, tap, long-press and load-more listener.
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

    /**
     * pageStart 2 makes showData append rather than replace. totalCount holds the page count from
     * the last reply: with 3 pages, after page 3 the next scroll raises pageIndex to 4, 4 > 3, and
     * the footer shows the end without a request.
     */
    @Override
    public void onLoadMoreRequested() {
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
        // The loading dialog stays up until deleteSuccess, showMessage or showError dismisses it.
        getLoadingView().show();
        // selectedDetail is set only in onItemLongClick, so the menu must have been opened from there
        // first.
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
        // Index and item are both stored, so deleteSelected sends this row's id and deleteSuccess
        // later removes this index.
        this.position = position;
        this.selectedDetail = (MsgDetail) baseAdapter.getItem(position);
        actionMenu.show(getActivity());
        return false;
    }

    /**
     * Resets to page 1 with pageStart 1 so the reply replaces every row; both the swipe gesture
     * and onResume call this.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        pageStart = 1;
        presenter.loadData(pageIndex);
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter gets the inherited pageSize, the same value showData compares a page's
        // length against to find the last page.
        presenter = new MessageNoticePresenter(pageSize);
        adapter = new MessageNoticeAdapter();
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
        // Only the local row is removed; the list is not reloaded from the presenter.
        adapter.remove(position);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onResume().
        presenter.detachView();
    }

    /**
     * 展示数据
     *
     * @param result 服务的数据
     */
    @Override
    public void showData(DataNavPage<MsgDetail> result) {
        // Starts empty, so a null result still clears the rows on a refresh and ends paging,
        // because 0 rows is fewer than pageSize.
        List<MsgDetail> list = new ArrayList<>();
        if (null != result) {
            NavPageInfo pageInfo = result.getPageInfo();
            list = result.getData();
            // getPageNum is kept as the number of pages, which onLoadMoreRequested compares
            // pageIndex against.
            totalCount = pageInfo.getPageNum();
        }
        // pageStart 1 comes from onRefresh and replaces the rows; the value 2 comes from
        // onLoadMoreRequested and appends.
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
            // A short page counts as the last one: with pageSize 10, a reply of 7 rows ends
            // paging, while exactly 10 rows leaves it open and the next request may return 0.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is attached before onRefresh() requests page 1, and page 1 is reloaded on every call.
        presenter.attachView(this);
        onRefresh();
    }
}
