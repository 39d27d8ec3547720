/*
 * Fetches one page of home lock records for a fixed lock, filtered by lock user and a time range,
 * and passes the page to the view. The lock id and page size are set once in the constructor and
 * sent with every loadRecord call. The filter values and page number can change from call to call.
 * The request runs on the IO scheduler, and the page arrives on the Android main thread.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.LockHomeRecordFilterContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockHomeRecordFindPresenter extends RxPresenter<LockHomeRecordFilterContract.View> implements LockHomeRecordFilterContract.Presenter {

    /**
     * The lock id and page size stay the same for the presenter's lifetime.
     */
    private String lockId;
    private int navPageSize;

    public LockHomeRecordFindPresenter(String lockId, int navPageSize) {
        this.lockId = lockId;
        this.navPageSize = navPageSize;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRecord(Long lockUserId, Long beginTimeVal, Long endTimeVal, int navPage) {
        Observable<DataNavPage<HomeLockLog>> observable = RetrofitClient.createClient().create(LockService.class).findLockHomeLogLst(
                lockId, lockUserId, beginTimeVal, endTimeVal, navPage, navPageSize);
        // Each call replaces the stored subscription reference with this request's subscription.
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<HomeLockLog>>() {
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
                    public void onNext(DataNavPage<HomeLockLog> page) {
                        if (view != null) {
                            view.showRecord(page);
                        }
                    }
                });
    }
}
