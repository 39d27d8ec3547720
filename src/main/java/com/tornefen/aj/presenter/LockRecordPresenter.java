/*
 * Loads lock log records one page at a time for the lock given by lockSn. The constructor stores
 * that key and the page size and reuses them, so each loadRecord call only supplies the page
 * number. The page of LockLog entries arrives on the Android main thread and is shown if a view is
 * attached.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.LockRecordContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockRecordPresenter extends RxPresenter<LockRecordContract.View> implements LockRecordContract.Presenter {

    private String lockSn;
    private int navPageSize;

    public LockRecordPresenter(String lockSn, int navPageSize) {
        this.lockSn = lockSn;
        this.navPageSize = navPageSize;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRecord(int navPage) {
        // Unlike the home record presenters, this request takes lockSn rather than a lock id, and
        // it has no time or user filter.
        Observable<DataNavPage<LockLog>> observable = RetrofitClient.createClient().create(LockService.class).getLockLogLst(
                lockSn, navPage, navPageSize);
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<LockLog>>() {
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
                    public void onNext(DataNavPage<LockLog> page) {
                        if (view != null) {
                            // The page object is passed as received, with no null check.
                            view.showRecord(page);
                        }
                    }
                });
    }

}
