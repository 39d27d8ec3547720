/*
 * Loads one page of activity entries and hands it to the view. loadActivity asks LockService for
 * the requested page with the page size fixed at construction, and runs the request on the io
 * scheduler. It delivers the page or the error on the Android main thread, calling the view only
 * while view is not null.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.ActivityContract;
import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityPresenter extends RxPresenter<ActivityContract.View> implements ActivityContract.Presenter {
    /**
     * Fixed per presenter, so every page request uses the same size and only pageNo varies between
     * calls.
     */
    private int navPageSize;

    public ActivityPresenter(int navPageSize) {
        this.navPageSize = navPageSize;
    }

    @Override
    public void loadActivity(int pageNo) {
        // Replaces the stored subscription, so it refers only to the latest page request.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getActivityLst(pageNo, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<ActivityInfo>>() {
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
                    public void onNext(DataNavPage<ActivityInfo> activityInfoDataNavPage) {
                        if (view != null) {
                            view.showActivity(activityInfoDataNavPage);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }


}
