/*
 * Sends two kinds of request for a house-search screen: findHouse fetches houses for a mobile
 * number and turns the raw reply into a HouseVo list, and bindLock posts a LockLog as JSON and
 * reads the reply as an ErrorVo. Both build a service proxy from RetrofitClient, run the call on
 * the IO scheduler and deliver results on the Android main thread. Each call stores its
 * subscription in the inherited subscription field, replacing whatever reference was there.
 * Failures and unsuccessful replies are handed to the view instead of being thrown.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.HouseFindContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseVo;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.HouseService;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.util.GsonJsonHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for finding houses by mobile number and binding a lock. Callbacks reach the view on the
 * Android main thread and are dropped while view is null.
 */
public class HouseFindPresenter extends RxPresenter<HouseFindContract.View> implements HouseFindContract.Presenter {

    @Override
    public void bindLock(LockLog bindLock) {

        // Gson serialises the LockLog's fields to JSON; with a default Gson instance, fields that
        // are null are left out of the body.
        String jsonParameters = new Gson().toJson(bindLock);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        // The body is sent through getLockBind, and the reply is kept as a raw ResponseBody so it
        // can be parsed in onNext.
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockService.class).getLockBind(requestBody);
        // The request runs on an IO thread and callbacks move to the main thread, so the view
        // methods below run where the UI can be touched.
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<ResponseBody>() {
                    // Nothing happens on completion; the reply is handled entirely in onNext.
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
                    public void onNext(ResponseBody responseBody) {
                        ErrorVo errorVo = null;
                        try {
                            // string() reads the whole body and can be called only once. If
                            // reading fails, errorVo stays null and onError tells the view.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // Calls this subscriber's own onError, so a read failure reaches the
                            // view through showError in the same way a network error does.
                            onError(e);
                        }
                        // A null errorVo can also come from Gson parsing an empty body, and is
                        // skipped the same way. A successful reply goes to bindSuccess; any other
                        // reply shows its code and message.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.bindSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                }
        );

    }

    @Override
    public void start() {
    }

    @Override
    public void findHouse(String mobile) {
        // The mobile number is the only argument to findHouseLst, and the reply comes back as a
        // raw body.
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(HouseService.class).findHouseLst(mobile);
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<ResponseBody>() {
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
                    public void onNext(ResponseBody responseBody) {
                        List<HouseVo> houseLst = null;
                        try {
                            // The whole body is parsed as a JSON array of HouseVo.
                            houseLst = GsonJsonHelper.getInstance().fromJsonList(responseBody.string(), HouseVo.class);
                        } catch (IOException e) {
                            onError(e);
                            // Returning here keeps showHouse from being called with the null list
                            // after the error has been shown.
                            return;
                        }
                        if (view != null) {
                            view.showHouse(houseLst);
                        }
                    }
                }
        );
    }
}
