/*
 * Loads the houses linked to a device and adds a device address. loadData fetches a UserHouse list
 * for a device id, and addDeviceAddress posts a UserDeviceAddressAddParam as JSON. In both cases
 * Retrofit returns typed objects, so no body is read by hand. Requests run on the IO scheduler,
 * callbacks run on the Android main thread, and each call overwrites the inherited subscription
 * field. Results reach the view only when a view is attached and the result is not null.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.set.LockAddressContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.UserHouse;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.model.LockUserService;
import com.tornefen.aj.params.UserDeviceAddressAddParam;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockAddressPresenter extends RxPresenter<LockAddressContract.View> implements LockAddressContract.Presenter {
    @Override
    public void addDeviceAddress(UserDeviceAddressAddParam addressAddParam) {
        String jsonParameters = new Gson().toJson(addressAddParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        // addDeviceAddress already yields an ErrorVo, so onNext only has to check isSuccess.
        Observable<ErrorVo> observable = RetrofitClient.createClient().create(LockService.class).addDeviceAddress(requestBody);
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(ErrorVo result) {
                        // A null result is dropped, with neither a success callback nor a message
                        // shown.
                        if (view != null && result != null) {
                            if (result.isSuccess()) {
                                view.addSuccess(result);
                            } else {
                                view.showMessage(result.getCode(), result.getMsg());
                            }
                        }

                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(String deviceId) {
        // The device id is the only argument to getUserHouse.
        Observable<List<UserHouse>> observable = RetrofitClient.createClient().create(LockUserService.class).getUserHouse(deviceId);

        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserHouse>>() {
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
                    public void onNext(List<UserHouse> userHouseList) {
                        // A null list is dropped, but an empty list is still passed to showData.
                        if (view != null && userHouseList != null) {
                            view.showData(userHouseList);
                        }
                    }
                });
    }

}
