/*
 * Loads pages of attendance orders for one lock, with no status filter, and passes each page to
 * the attached view. The lock id and page size are fixed in the constructor. Each load runs on the
 * io scheduler, and its callbacks run on the Android main thread. Results arrive already typed as
 * DataNavPage, and failures go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.record.RecordAttendContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordAttendPresenter extends RxPresenter<RecordAttendContract.View>
        implements RecordAttendContract.Presenter {

    /**
     * Page length for each request.
     */
    private int navPageSize;
    /**
     * Lock whose attendance records are listed.
     */
    private String lockId;

    public RecordAttendPresenter(String lockId, int navPageSize) {
        this.navPageSize = navPageSize;
        this.lockId = lockId;
    }

    @Override
    public void loadData(int navIndex) {
        // Sends lockId, navIndex and navPageSize to getRecordAttendLst. Each call replaces the
        // stored subscription reference.
        subscription = RetrofitClient
                .createClient()
                .create(LockService.class)
                .getRecordAttendLst(lockId, navIndex, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<LockAttendOrder>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(DataNavPage<LockAttendOrder> data) {
                        if (view != null) view.showData(data);
                    }
                });
    }

    @Override
    public void start() {

    }
}
