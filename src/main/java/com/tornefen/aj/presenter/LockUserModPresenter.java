/*
 * Sends edits of a lock's temporary info or of a lock user to the server as JSON, and reports the
 * outcome to the view. Each method turns its argument into a JSON request body with Gson and posts
 * it through a newly built LockUserService client. The request runs on the IO scheduler and
 * results arrive on the Android main thread. The raw reply is parsed into ErrorVo: success goes to
 * modSuccess, a failure's code and message go to showMessage, and errors go to showError. Both
 * methods assign the same inherited subscription field, so the latest call replaces the stored
 * reference.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.set.LockUserModContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockUserService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockUserModPresenter extends RxPresenter<LockUserModContract.View>
        implements LockUserModContract.Presenter {
    @Override
    public void modLockTemp(LockTemporaryInfo lockTemporaryInfo) {
        Gson gson = new Gson();
        String postString = gson.toJson(lockTemporaryInfo);
        // The media type comes from RetrofitClient.REQUEST_JSON, so the server sees the body as
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // subscribeOn and unsubscribeOn keep the network work on IO threads, while observeOn moves
        // the callbacks to the main thread, where the view can be touched.
        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .editLockTemp(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Nothing happens on completion; all results are handled in onNext and
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the view is null when the error arrives, the error is dropped.
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // vo starts as null, so if reading the body fails it stays null and the
                        // check below skips the view.
                        ErrorVo vo = null;
                        try {
                            // string() consumes the body, so it can be read only once. An
                            // IOException goes to onError.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // This calls the subscriber's own onError directly, so showError runs
                            // and execution then falls through to the null check.
                            onError(e);
                        }
                        // A null view drops the result.
                        if (view != null && vo != null) {
                            // The server's success flag in ErrorVo, not the HTTP call itself,
                            // decides which view callback runs.
                            if (vo.isSuccess()) {
                                view.modSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void modLockUser(LockUserInfo appLockUser) {
        // Same flow as modLockTemp, but it posts a LockUserInfo to editLockUser.
        Gson gson = new Gson();
        String postString = gson.toJson(appLockUser);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .editLockUser(body)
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
                        ErrorVo vo = null;
                        try {
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && vo != null) {
                            if (vo.isSuccess()) {
                                view.modSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * start has no setup to do.
     */
    @Override
    public void start() {

    }
}
