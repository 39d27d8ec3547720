/*
 * Submits a work order to the server's mount endpoint as a JSON body and reports the outcome to
 * the attached view. The order is serialized before the request is built. The reply is already
 * typed as ErrorVo, so no manual parsing is needed. A successful reply goes to installSuccess, a
 * refused one goes to showMessage, and a failed request goes to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.order.OrderInstallContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.OrderService;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInstallPresenter extends RxPresenter<OrderInstallContract.View>
        implements OrderInstallContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void install(LockWorkOrder workOrder) {
        // A new Gson instance serializes the work order, not the shared helper. The JSON string
        // becomes the body under the REQUEST_JSON media type.
        String json = new Gson().toJson(workOrder);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Serialization runs on the calling thread before subscribeOn takes effect. Only the
        // network call moves to the io scheduler.
        subscription = RetrofitClient
                .createClient()
                .create(OrderService.class)
                .mount(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ErrorVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ErrorVo errorVo) {
                        if (view != null && errorVo != null) {
                            // isSuccess decides the route. The whole ErrorVo goes to
                            // installSuccess, while a failure passes only its code and message.
                            if (errorVo.isSuccess()) {
                                view.installSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
