/*
 * Submits a LockAttendOrder to the server and reports the outcome to an attendance-add screen. The
 * order is serialised with Gson and posted through LockService.getRecordAttendAdd on the IO
 * scheduler. The raw reply is then parsed into an ErrorVo on the Android main thread. A successful
 * reply goes to addSuccess, an unsuccessful one goes to showMessage, and transport or read errors
 * go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.record.LockAttendAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.util.GsonJsonHelper;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockAttendAddPresenter extends RxPresenter<LockAttendAddContract.View> implements LockAttendAddContract.Presenter {
    @Override
    public void addAttend(LockAttendOrder lockAttendOrder) {
        String jsonParameters = new Gson().toJson(lockAttendOrder);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        // The reply is a raw ResponseBody, so parsing happens in onNext rather than in Retrofit.
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockService.class).getRecordAttendAdd(requestBody);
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
                            // The body is read once. A failed read goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // errorVo stays null after this, so the branch below does nothing more
                            // and the view sees only the error.
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            // Only an ErrorVo whose isSuccess() is true counts as added; otherwise
                            // its code and message are shown.
                            if (errorVo.isSuccess()) {
                                view.addSuccess(errorVo);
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

}
