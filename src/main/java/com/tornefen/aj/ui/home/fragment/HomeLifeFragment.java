/*
 * Shows a paged, pull-to-refresh list of ZNSH news with a header that holds a clickable banner and
 * filter tags, driven by a NewsPresenter whose results return through the NewsContract.View
 * callbacks. initView builds the presenter and adapter, initData wires the list and requests
 * banner and tags, and the first tag list to arrive starts the first news load. Paging state
 * (pageIndex, pageStart, totalCount, pageSize) and context are inherited from BaseFragment and
 * shared by the request methods and the callbacks.
 */
package com.tornefen.aj.ui.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.NewsContract;
import com.tornefen.aj.entity.AppResource;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.EnumNews;
import com.tornefen.aj.entity.NavPageInfo;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.entity.NewsTag;
import com.tornefen.aj.presenter.NewsPresenter;
import com.tornefen.aj.ui.home.WebViewActivity;
import com.tornefen.aj.ui.home.adapter.NewsAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ImageLoader;
import com.tornefen.aj.view.NewsTagView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活知识
 */
public class HomeLifeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, NewsContract.View,
        NewsTagView.OnTagClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRootView)
    FrameLayout mRootView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindString(R.string.text_life)
    String textLife;
    private NewsContract.Presenter presenter;
    private NewsAdapter adapter;
    private NewsTagView tagView;
    private ImageView headerImage;
    /**
     * Tag filter for news requests: any value of 0 or below loads unfiltered, and onRefresh resets
     * it to 0.
     */
    private int tagId;
    /**
     * Set after the first tag list arrives, so only that first showTags call starts the initial
     * news load.
     */
    private boolean tagsLoaded;

    public HomeLifeFragment() {
    }

    public static HomeLifeFragment newInstance() {
        HomeLifeFragment fragment = new HomeLifeFragment();
        return fragment;
    }

    // 初始化头部图片和标签视图
    private void initHeader() {
        // Inflated without a parent and added as the adapter's header view, above the news items.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_home_header, null);
        headerImage = header.findViewById(R.id.iv_image);

        tagView = new NewsTagView(header.findViewById(R.id.list_tag));
        tagView.setOnTagClickListener(this); // 设置点击事件
        adapter.addHeaderView(header);
    }

    private void reloadNews() {
        // Page 1 with pageStart 1 makes showNews replace the list rather than append to it.
        pageIndex = 1;
        pageStart = 1;
        if (tagId > 0) {
            presenter.loadNews(tagId, pageIndex);
        } else {
            presenter.loadNews(pageIndex);
        }
    }

    // 加载头部图片和标签视图
    private void loadHeaderAndTags() {
        presenter.loadImage(EnumNews.ZNSH.getName());
        presenter.loadTags(EnumNews.ZNSH.getKey());
    }

    private void stopRefreshing() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    // 列表项点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsInfo item = (NewsInfo) adapter.getItem(position);
        WebViewActivity.start(context, textLife, CommonUtils.getNewsUrl(item.getNewsId()), true);
    }

    @Override
    public void showMessage(String title, String message) {
        // Stops both spinners but leaves pageIndex unchanged, unlike showError.
        showMessage(mRootView, message);
        stopRefreshing();
        adapter.loadMoreComplete();
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
        stopRefreshing();
        // A failed load-more asks for the same page again on the next scroll.
        if (pageStart == 2) pageIndex--;
        adapter.loadMoreComplete();
    }

    @Override
    protected void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mSwipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        initHeader();       // 初始化头部视图
        // No news is requested here; the first showTags reply starts it.
        loadHeaderAndTags();// 加载头部标签
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // pageIndex moves on before the bound check, so reaching the end leaves it past
        // totalCount: with totalCount 3 and pageIndex 3 it becomes 4 and the end marker is shown.
        pageIndex++;
        // pageStart 2 marks the coming response as load-more for showNews and showError.
        pageStart = 2;
        if (pageIndex > totalCount) {
            // 设置到了最后
            adapter.loadMoreEnd();
        } else {
            if (tagId > 0) {
                presenter.loadNews(tagId, pageIndex);
            } else {
                presenter.loadNews(pageIndex);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_life;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Refresh drops any tag filter and reloads banner, tags and page 1; once tagsLoaded is
        // set, the showTags reply does not load news a second time.
        tagId = 0;
        loadHeaderAndTags();
        reloadNews();
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new NewsPresenter(EnumNews.ZNSH.getKey(), pageSize);
        adapter = new NewsAdapter();
    }

    @Override
    public void onTagClick(int tagId) {
        // Picking a tag restarts at page 1 with that filter only; banner and tags stay as they
        // are.
        this.tagId = tagId;
        reloadNews();
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onResume(), so the presenter stops referring to this view.
        presenter.detachView();
    }

    @Override
    public void showImage(AppResource resource) {
        ImageLoader.loadImage((Activity) context, resource.getUrl(), headerImage);
        // The banner opens its target URL under the home title with false as last argument, where
        // news items pass true.
        headerImage.setOnClickListener(v -> WebViewActivity.start(context, getString(R.string.text_home), resource.getTargetUrl(), false));
    }

    @Override
    public void showNews(DataNavPage<NewsInfo> result) {
        // A null result leaves this empty list: on refresh it clears the adapter, and totalCount
        // keeps its previous value.
        List<NewsInfo> data = new ArrayList<>();
        if (result != null) {
            NavPageInfo pageInfo = result.getPageInfo();
            data = result.getData();
            // totalCount is compared with pageIndex in onLoadMoreRequested(), so it is treated as a page count.
            totalCount = pageInfo.getPageNum();
        }
        if (pageStart == 1) {
            stopRefreshing();
            adapter.setNewData(data); // 刷新
        } else {
            adapter.addData(data); // 加载更多
            adapter.loadMoreComplete();
        }
        // A page shorter than pageSize ends paging whether it replaced or extended the list, e.g.
        // 7 items with pageSize 10.
        if (data.size() < pageSize)
            adapter.loadMoreEnd();
    }

    @Override
    public void showTags(List<NewsTag> tags) {
        // The adapter gets the tags first, so rows bound from now on can turn tag ids into names.
        adapter.setTags(tags);
        tagView.setTags(tags);
        if (!tagsLoaded) {
            reloadNews();
            tagsLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }
}
