/*
 * Fetches one work order as raw JSON, parses it with GsonJsonHelper and shows it. It also posts an
 * edited work order as a JSON body to WorkService.bindLock. Both requests run on the io scheduler
 * and deliver on the Android main thread, and each stores its Subscription in the inherited field
 * so detachView cancels the latest one. Callbacks check view for null because detachView clears
 * it.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.work.WorkDetailContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.WorkService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one work order and closes it with the device number the installer entered.
 */
public class WorkDetailPresenter extends RxPresenter<WorkDetailContract.View> implements WorkDetailContract.Presenter {

    public WorkDetailPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void loadWorkDetail(long id, short status) {
        // A new client and WorkService proxy are created for every call, and the order's id and
        // status are both sent.
        subscription = RetrofitClient
                .createClient()
                .create(WorkService.class)
                .getWorkDetail(id, status)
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
                        LockWorkOrder work = null;
                        // A body read failure goes to onError, which shows it on the view. The
                        // work order then stays null, so showWorkDetail is skipped.
                        try {
                            work = GsonJsonHelper.getInstance().fromJson(responseBody.string(), LockWorkOrder.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        if (view != null && work != null) view.showWorkDetail(work);
                    }
                });
    }

    @Override
    public void bindWork(LockWorkOrder work) {
        // The whole LockWorkOrder is serialized with a plain Gson instance rather than
        // GsonJsonHelper and sent with the media type in RetrofitClient.REQUEST_JSON.
        String json = new Gson().toJson(work);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        subscription = RetrofitClient
                .createClient()
                .create(WorkService.class)
                .bindLock(body)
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
                        // A null ErrorVo is ignored. A result whose isSuccess is false shows its
                        // code and message instead of calling bindSuccess.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.bindSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
