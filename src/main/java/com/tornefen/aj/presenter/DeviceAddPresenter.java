/*
 * Adds or updates the address tied to a lock device. Each method serializes its param bean with
 * Gson and posts it through LockService on the io scheduler. The reply arrives already converted
 * to ErrorVo, so unlike the presenters that read a ResponseBody, nothing is parsed by hand here.
 * On the main thread, a successful ErrorVo goes to addSuccess or updSuccess, an unsuccessful one
 * goes to showMessage, and request failures go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.DeviceAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.params.UserDeviceAddressAddParam;
import com.tornefen.aj.params.UserDeviceAddressParam;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceAddPresenter extends RxPresenter<DeviceAddContract.View> implements DeviceAddContract.Presenter {

    @Override
    public void addDeviceAddress(UserDeviceAddressAddParam param) {
        // A new Gson with default settings, so null fields such as an unset houseId are left out
        // of the JSON.
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Shares the one subscription field with updDeviceAddress, so starting either request
        // replaces the reference to the other.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .addDeviceAddress(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ErrorVo>() {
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
                    public void onNext(ErrorVo errorVo) {
                        // A null item is ignored, and so is a reply that arrives once view is
                        // null.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.addSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void updDeviceAddress(UserDeviceAddressParam param) {
        // Same request shape as addDeviceAddress; only the bean, the endpoint and the success
        // callback differ.
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .updDeviceAddress(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ErrorVo>() {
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
                    public void onNext(ErrorVo errorVo) {
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.updSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * No setup is needed; both requests start only when their methods are called.
     */
    @Override
    public void start() {

    }

}
