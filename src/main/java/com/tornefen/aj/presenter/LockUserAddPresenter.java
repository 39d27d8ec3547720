/*
 * Adds a lock user by posting a LockUserInfo as JSON through LockUserService.addLockUser and
 * reporting the result to the view. The request runs on the IO scheduler. On the Android main
 * thread, the raw reply is parsed into an ErrorVo. If isSuccess() is true, the ErrorVo goes to
 * addSuccess; otherwise its code and message go to showMessage. Network and read failures go to
 * showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.set.LockUserAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockUserService;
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

public class LockUserAddPresenter extends RxPresenter<LockUserAddContract.View> implements LockUserAddContract.Presenter {
    @Override
    public void addLockUser(LockUserInfo lockUserInfo) {
        // With a default Gson instance, every non-null field of the LockUserInfo goes into the
        // body.
        String jsonParameters = new Gson().toJson(lockUserInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockUserService.class).addLockUser(requestBody);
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
                            // The body can be read only once. A failed read goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // Calls this subscriber's onError directly, so a read failure is
                            // reported like a network error; errorVo stays null afterwards.
                            onError(e);
                        }
                        // Both checks are needed: with no view there is nothing to update, and a
                        // null errorVo means either the read failed or parsing produced nothing.
                        if (view != null && errorVo != null) {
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
