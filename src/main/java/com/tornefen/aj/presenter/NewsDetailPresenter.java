/*
 * Fetches the full record for one news item by its content id and shows it on the attached view.
 * The request goes out on the io scheduler, and the reply is handled on the Android main thread.
 * The body arrives as a raw ResponseBody and is decoded into NewsInfo with the shared Gson helper.
 * Failed requests and failed body reads both end in view.showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.NewsDetailContract;
import com.tornefen.aj.entity.NewsInfo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.NewsService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsDetailPresenter extends RxPresenter<NewsDetailContract.View> implements NewsDetailContract.Presenter {

    public NewsDetailPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void loadNewsDetail(long contentId) {
        // contentId is passed unchanged to getNewsDetails. The returned Subscription replaces any
        // earlier one in the inherited field.
        subscription = RetrofitClient
                .createClient()
                .create(NewsService.class)
                .getNewsDetails(contentId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Called for network failures and, from onNext, for body read failures.
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        NewsInfo news = null;
                        try {
                            // The raw body is parsed by hand with the shared helper. A failed
                            // read reaches the view through onError.
                            news = GsonJsonHelper.getInstance().fromJson(responseBody.string(), NewsInfo.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        // news is null when the read failed, so showNewsDetail runs only after a
                        // successful parse.
                        if (view != null && news != null) view.showNewsDetail(news);
                    }
                });
    }
}
