/*
 * Fetches the work order list as a raw ResponseBody, parses it with GsonJsonHelper.fromJsonList
 * and hands it to the view. The network call runs on the io scheduler and delivers on the main
 * thread, and its Subscription goes into the inherited field so detachView cancels it.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.work.WorkContract;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.WorkService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the installer's work orders through WorkService and passes them to the view.
 */
public class WorkPresenter extends RxPresenter<WorkContract.View> implements WorkContract.Presenter {

    public WorkPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void loadWork() {
        // Each load replaces the stored Subscription with the new request.
        subscription = RetrofitClient
                .createClient()
                .create(WorkService.class)
                .getWorkLst()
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
                        List<LockWorkOrder> workList = null;
                        // A body read failure is passed to onError, which shows it. The list then
                        // stays null and showWork is skipped, so the view never receives a null
                        // list.
                        try {
                            workList = GsonJsonHelper.getInstance().fromJsonList(responseBody.string(), LockWorkOrder.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        if (view != null && workList != null) view.showWork(workList);
                    }
                });
    }
}
