/*
 * Shows a url in a WebView under a title bar whose back button finishes the activity. Callers pass
 * a title, a url and an isNews flag through start. For news pages the url's newsId query parameter
 * is sent to NewsDetailPresenter, and the NewsInfo title it returns replaces the passed title. The
 * presenter is attached in onResume and detached in onStop, so it holds the view only between
 * those two calls.
 */
package com.tornefen.aj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.NewsDetailContract;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.presenter.NewsDetailPresenter;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity implements NewsDetailContract.View {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.webView)
    WebView webView;

    private NewsDetailContract.Presenter presenter;

    /**
     * isNews marks a news page: its newsId is read from the url and the news title shown.
     */
    public static void start(Context context, String title, String url, boolean isNews) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isNews", isNews);
        context.startActivity(intent);
    }

    @Override
    public void showMessage(String title, String message) {
        // Only the message text is shown, anchored to the root view.
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new NewsDetailPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setTitleView(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // JavaScript is enabled, and setting a plain WebViewClient keeps followed links inside
        // this WebView instead of handing them to an external browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        if (getIntent().getBooleanExtra("isNews", false)) {
            // For example, a url ending in ?newsId=42 loads news 42, with Long.valueOf parsing the
            // string parameter.
            presenter.loadNewsDetail(Long.valueOf(Uri.parse(url).getQueryParameter("newsId")));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showNewsDetail(NewsInfo news) {
        // An empty or missing news title leaves the title that was passed to start.
        if (!TextUtils.isEmpty(news.getTitle())) {
            mTitleView.setTitleView(news.getTitle());
        }
    }
}
