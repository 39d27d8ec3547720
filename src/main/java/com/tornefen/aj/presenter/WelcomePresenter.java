/*
 * Loads the splash-screen data when the presenter starts. start calls checkSplash, which asks
 * WelcomeService.checkStart for an HttpResult and unwraps its data before it reaches the view. The
 * request runs on the io scheduler, and the ScreenPhoto, or any error, is delivered on the Android
 * main thread.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.WelcomeContract;
import com.tornefen.aj.entity.ScreenPhoto;
import com.tornefen.aj.http.HttpResult;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.WelcomeService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {
    @Override
    public void start() {
        checkSplash();
    }



    @Override
    public void checkSplash() {
        subscription = RetrofitClient.createClient().create(WelcomeService.class).checkStart()
                .map(new Func1<HttpResult<ScreenPhoto>, ScreenPhoto>() {
                    // The map step drops the HttpResult wrapper and passes on only getData(). If
                    // the wrapper itself is null, the NullPointerException thrown here is routed
                    // by RxJava to onError.
                    @Override
                    public ScreenPhoto call(HttpResult<ScreenPhoto> screenPhotoHttpResult) {
                        return screenPhotoHttpResult.getData();
                    }
                })
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScreenPhoto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ScreenPhoto screenPhoto) {
                        // There is no null check on screenPhoto, so showSplash receives whatever
                        // getData returned, including null.
                        if (view != null) {
                            view.showSplash(screenPhoto);
                        }
                    }
                });

    }
}
