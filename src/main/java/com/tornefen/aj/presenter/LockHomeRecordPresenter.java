/*
 * Pages through the home lock records of one lock, starting from a bind time fixed at
 * construction. Each loadRecord call asks LockService for a single page on the IO scheduler and
 * hands the resulting DataNavPage to the view on the Android main thread. Paging is driven
 * entirely by the page number the caller passes, with the stored lock id, bind time and page size
 * sent each time.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.LockHomeRecordContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockHomeRecordPresenter extends RxPresenter<LockHomeRecordContract.View> implements LockHomeRecordContract.Presenter {

    private String lockId;
    private int navPageSize;
    /**
     * Sent with every page request; nothing in this class changes it after construction.
     */
    private Long bindTimeVal;

    public LockHomeRecordPresenter(String lockId, Long bindTimeVal, int navPageSize) {
        this.lockId = lockId;
        this.bindTimeVal = bindTimeVal;
        this.navPageSize = navPageSize;
    }

    @Override
    public void start() {
    }

    @Override
    public void loadRecord(int navPage) {
        Observable<DataNavPage<HomeLockLog>> observable = RetrofitClient.createClient().create(LockService.class).getLockHomeLogLst(
                lockId, bindTimeVal, navPage, navPageSize);
        // Each call replaces the stored subscription, so only the latest page request is
        // referenced by the inherited field.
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
