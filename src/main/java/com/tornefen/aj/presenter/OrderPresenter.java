/*
 * Loads the list of orders and passes it to the attached view. The request runs on the io
 * scheduler and its callbacks run on the Android main thread. The raw body is decoded with
 * fromJsonList into a List of LockSkuOrder. A failed request or body read is reported through
 * view.showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.order.OrderContract;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.OrderService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter extends RxPresenter<OrderContract.View> implements OrderContract.Presenter {

    public OrderPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrder() {
        // getOrderLst takes no arguments, so every call asks for the same list with no paging.
        // Each call replaces the stored subscription.
        subscription = RetrofitClient
                .createClient()
                .create(OrderService.class)
                .getOrderLst()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles request failures and body read failures forwarded from onNext.
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        List<LockSkuOrder> orderList = null;
                        try {
                            // A list body is parsed into LockSkuOrder items. A failed read goes
                            // to onError.
                            orderList = GsonJsonHelper.getInstance().fromJsonList(responseBody.string(), LockSkuOrder.class);
                        } catch (IOException e) {
                            onError(e);
                            // Returning here keeps one callback from calling showError and then
                            // showOrder with a null list.
                            return;
                        }

                        // Unlike the other parse paths, only the view is checked here.
                        if (view != null) view.showOrder(orderList);
                    }
                });
    }
}
