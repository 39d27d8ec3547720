/*
 * Fetches one order by id and shows it on the attached view. The request runs on the io scheduler,
 * and the callbacks run on the Android main thread. The raw ResponseBody is decoded into
 * LockSkuOrder with the shared Gson helper. Both network errors and body read errors are reported
 * through view.showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.order.OrderDetailContract;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.OrderService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends RxPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrderDetail(long id) {
        // id goes unchanged to getOrderDetail. The new Subscription overwrites the inherited
        // field.
        subscription = RetrofitClient
                .createClient()
                .create(OrderService.class)
                .getOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for request failures, and also from onNext when the body cannot
                        // be read.
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        LockSkuOrder order = null;
                        try {
                            // The body is parsed manually. A failed read goes to onError.
                            order = GsonJsonHelper.getInstance().fromJson(responseBody.string(), LockSkuOrder.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        // order stays null after a read failure, so showOrderDetail is skipped
                        // once the error has been reported.
                        if (view != null && order != null) view.showOrderDetail(order);
                    }
                });
    }
}
