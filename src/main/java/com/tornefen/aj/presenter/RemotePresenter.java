/*
 * Sends a remote door-open request for a lock and reports the outcome to the view. The
 * LockRemoteOpen value is serialized with Gson into a JSON request body and posted through
 * LockService on the io scheduler. The reply is parsed as an ErrorVo on the Android main thread,
 * and isSuccess decides between remoteSuccess and showMessage. start does nothing, so the request
 * is sent only when remoteOpen is called.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.RemoteContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockRemoteOpen;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemotePresenter extends RxPresenter<RemoteContract.View> implements RemoteContract.Presenter{

    @Override
    public void start() {

    }

    /**
     * 远程开门
     */
    @Override
    public void remoteOpen(LockRemoteOpen remote) {
        // A fresh Gson serializes the request, while parsing the reply uses the shared
        // GsonJsonHelper instance.
        String remoteStr = new Gson().toJson(remote);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), remoteStr);
        subscription = RetrofitClient.createClient().create(LockService.class).remoteOpenLock(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        ErrorVo errorVo = null;
                        try {
                            // If reading the body throws, the error goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // Both the view and the parsed reply must be non-null. After a read
                        // failure onError has already told the view, so nothing more is shown.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.remoteSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
