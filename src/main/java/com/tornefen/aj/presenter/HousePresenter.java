/*
 * Loads the lock list for a house screen and sends open-lock requests. loadHouse asks HouseService
 * for a list that Retrofit already converts to LockDeviceVo objects. openLock posts a LockLog as
 * JSON and parses the raw reply into an ErrorVo itself. Both calls run on the IO scheduler, report
 * on the Android main thread and write their subscription to the shared inherited field, so a
 * later call replaces the reference to an earlier one. Every callback checks that a view is
 * attached before touching it.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.HouseContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockDeviceVo;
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

public class HousePresenter extends RxPresenter<HouseContract.View> implements HouseContract.Presenter {

    @Override
    public void loadHouse() {
        // getLockLst takes no arguments, and its list type means onNext needs no manual parsing.
        Observable<List<LockDeviceVo>> observable = RetrofitClient.createClient().create(HouseService.class).getLockLst();
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LockDeviceVo>>() {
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
                    public void onNext(List<LockDeviceVo> house) {
                        if (view != null) {
                            // The list is handed over as received, with no null check, so the view
                            // has to accept a null or empty list.
                            view.showHouse(house);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void openLock(LockLog openLock) {
        // The LockLog is turned into JSON with a fresh Gson instance and sent as the body of
        // getLockOpen.
        String jsonParameters = new Gson().toJson(openLock);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockService.class).getLockOpen(requestBody);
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
                        ErrorVo errorVo = null;
                        try {
                            // The body can be read only once. An IOException goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // errorVo stays null after this, so the view check below skips the
                            // reply instead of showing a second message.
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            // isSuccess() picks between openSuccess and showMessage with the
                            // reply's code and message.
                            if (errorVo.isSuccess()) {
                                view.openSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                }
        );
    }
}
