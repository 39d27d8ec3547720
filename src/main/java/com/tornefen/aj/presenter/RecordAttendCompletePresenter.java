/*
 * Loads pages of attendance orders for one lock, filtered by an order status, and passes each page
 * to the attached view. The lock id, status and page size are fixed at construction, so only the
 * page index changes between calls. It implements the same RecordAttendContract as the unfiltered
 * record presenter, so either one can drive that view type.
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

public class RecordAttendCompletePresenter extends RxPresenter<RecordAttendContract.View>
        implements RecordAttendContract.Presenter {

    /**
     * Page length for every request.
     */
    private int navPageSize;
    /**
     * Lock whose records are loaded, sent with each call.
     */
    private String lockId;
    /**
     * Status filter passed to the service unchanged.
     */
    private String orderStatus;

    public RecordAttendCompletePresenter(String lockId, String orderStatus, int navPageSize) {
        this.navPageSize = navPageSize;
        this.lockId = lockId;
        this.orderStatus = orderStatus;
    }

    @Override
    public void loadData(int navIndex) {
        // Arguments go in the order lockId, orderStatus, navIndex, navPageSize to match
        // getRecordAttendCompleteLst. The typed page needs no manual parsing.
        subscription = RetrofitClient
                .createClient()
                .create(LockService.class)
                .getRecordAttendCompleteLst(lockId, orderStatus, navIndex, navPageSize)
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
                        // The decoded page is shown only while a view is attached.
                        if (view != null) view.showData(data);
                    }
                });
    }

    @Override
    public void start() {

    }
}
