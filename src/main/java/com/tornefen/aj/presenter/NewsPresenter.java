/*
 * Loads news lists, a single image resource and a list of tags through NewsService, and forwards
 * each result to the matching method on the attached view. Lists come in two forms: a plain load
 * by news type, and a load narrowed by a tag id. Both use the type and page size fixed at
 * construction. Image and tag replies arrive as raw bodies and are decoded with the shared Gson
 * helper. All four methods store into the same inherited subscription field, so starting one
 * request replaces the reference held for another that may still be running.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.NewsContract;
import com.tornefen.aj.entity.AppResource;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.entity.NewsTag;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.NewsService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsPresenter extends RxPresenter<NewsContract.View> implements NewsContract.Presenter {

    /**
     * Type value sent with both list requests. It cannot change after construction.
     */
    private int newsType;
    /**
     * Page length for both list requests.
     */
    private int navPageSize;

    public NewsPresenter(int newsType, int navPageSize) {
        this.newsType = newsType;
        this.navPageSize = navPageSize;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadNews(int navIndex) {
        // Sends newsType, navIndex and navPageSize in that order. The reply is already a typed
        // DataNavPage, so onNext passes it straight to showNews.
        subscription = RetrofitClient
                .createClient()
                .create(NewsService.class)
                .getNewsLst(newsType, navIndex, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<NewsInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(DataNavPage<NewsInfo> page) {
                        if (view != null) view.showNews(page);
                    }
                });
    }

    /**
     * This overload narrows the list by tagId. Both overloads deliver to showNews, so the view
     * cannot tell which one produced a page.
     */
    @Override
    public void loadNews(int tagId, int navIndex) {
        // Same as the untagged load, with tagId added between the type and the index. The
        // argument order must match getNewsLst.
        subscription = RetrofitClient
                .createClient()
                .create(NewsService.class)
                .getNewsLst(newsType, tagId, navIndex, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<NewsInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(DataNavPage<NewsInfo> page) {
                        if (view != null) view.showNews(page);
                    }
                });
    }

    @Override
    public void loadImage(String imageId) {
        // getImage returns JSON that is decoded into AppResource, not raw bytes. The body is read
        // as a string and parsed.
        subscription = RetrofitClient.createClient()
                .create(NewsService.class)
                .getImage(imageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        AppResource appResource = null;
                        try {
                            // A read failure goes to onError.
                            appResource = GsonJsonHelper.getInstance().fromJson(responseBody.string(), AppResource.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        if (view != null && appResource != null) view.showImage(appResource);
                    }
                });
    }

    @Override
    public void loadTags(int id) {
        // The id is forwarded to getTags. The reply is a JSON array decoded with fromJsonList.
        subscription = RetrofitClient
                .createClient()
                .create(NewsService.class)
                .getTags(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        List<NewsTag> newsTagList = null;
                        try {
                            newsTagList = GsonJsonHelper.getInstance().fromJsonList(responseBody.string(), NewsTag.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        // A null list, which follows a failed read, skips showTags. An empty list
                        // still reaches the view.
                        if (view != null && newsTagList != null) view.showTags(newsTagList);
                    }
                });
    }
}
