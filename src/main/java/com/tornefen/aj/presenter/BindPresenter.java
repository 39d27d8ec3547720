/*
 * Sends a lock binding request and reports the outcome. lockBind serializes the LockLog to JSON
 * and posts it through LockService on the io scheduler. Then, on the main thread, it reads the raw
 * reply as an ErrorVo: success goes to bindSuccess, a rejected request goes to showMessage with
 * the server's code and text, and transport or read failures go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.BindContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.util.GsonJsonHelper;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPresenter extends RxPresenter<BindContract.View> implements BindContract.Presenter {
    @Override
    public void lockBind(LockLog lockLog) {
        String json = new Gson().toJson(lockLog);
        // The JSON string is wrapped with the media type named by RetrofitClient.REQUEST_JSON, so
        // the request carries that content type.
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getLockBind(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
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
                        // Stays null if reading the body fails; onError then tells the view.
                        ErrorVo errorVo = null;
                        try {
                            // string() reads the whole body into memory and closes it, so the body
                            // can be read only this once.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // Both checks must pass; with no view or no parsed reply, nothing further
                        // is shown.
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

    @Override
    public void start() {

    }


}
