/*
 * Fetches one page of attendance-order records for one lock from LockService and hands the
 * resulting DataNavPage to the view. The lock id, status filter and page size are fixed when the
 * presenter is built, so a caller pages through results by calling loadData with successive page
 * numbers. The network call runs on the io scheduler and the callbacks run on the Android main
 * thread. Each call replaces the inherited subscription field with the newest request, and start
 * does nothing.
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

public class RecordAttendProcessPresenter extends RxPresenter<RecordAttendContract.View> implements RecordAttendContract.Presenter{

    private int navPageSize;
    private String lockId;
    private String orderStatusStr;
    /**
     * Stores the three query values that every loadData call reuses. With navPageSize 20, each
     * request passes 20 as its page size, whatever page number is asked for.
     */
    public RecordAttendProcessPresenter(String lockId,String orderStatusStr,int navPageSize){
        this.navPageSize=navPageSize;
        this.lockId=lockId;
        this.orderStatusStr=orderStatusStr;
    }

    @Override
    public void loadData(int navPageCurrent) {
        subscription = RetrofitClient.createClient().create(LockService.class).getRecordAttendProcessLst(lockId,orderStatusStr,navPageCurrent,navPageSize)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<LockAttendOrder>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        if(view!=null){
                            view.showError(e);
                        }
                    }
                    @Override
                    public void onNext(DataNavPage<LockAttendOrder> lockAttendDataNavPage) {
                        if(view!=null){
                            view.showData(lockAttendDataNavPage);
                        }
                    }
                });

    }

    @Override
    public void start() {

    }
}
