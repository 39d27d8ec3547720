/*
 * Manages temporary lock users: loadData lists them for a lock, addLockTemp creates one and
 * deleteLockTemp removes one. The add and delete paths have the same shape. A LockTemporaryInfo is
 * serialised with Gson and posted through LockUserService, and the raw reply is parsed into an
 * ErrorVo whose isSuccess() chooses between a success callback and showMessage. The list path gets
 * typed LockTemporaryInfo objects from Retrofit directly. All three requests run on the IO
 * scheduler with callbacks on the Android main thread, and each overwrites the inherited
 * subscription field, so only the most recent request is referenced there.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.set.LockTemporaryContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockUserService;
import com.tornefen.aj.util.GsonJsonHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockTemporaryPresenter extends RxPresenter<LockTemporaryContract.View> implements LockTemporaryContract.Presenter {
    @Override
    public void addLockTemp(LockTemporaryInfo lockTemporaryInfo) {
        // The same LockTemporaryInfo type is used both to create a temporary user here and, in
        // deleteLockTemp, to identify the one to remove.
        String jsonParameters = new Gson().toJson(lockTemporaryInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        // addLockTemp returns the raw body, which onNext parses itself.
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockUserService.class).addLockTemp(requestBody);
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
                            // string() consumes the body, so it is read exactly once. An
                            // IOException goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // With errorVo left null after this call, the branch below is skipped
                            // and the view sees only the error.
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                // A true isSuccess() means the user was added; otherwise the
                                // server's code and message are shown.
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
    public void deleteLockTemp(LockTemporaryInfo lockTemporaryInfo) {
        // The full object is serialised for deletion too, so the body carries every non-null
        // field, not only an identifier.
        String jsonParameters = new Gson().toJson(lockTemporaryInfo);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        Observable<ResponseBody> observable = RetrofitClient.createClient().create(LockUserService.class).deleteLockTemp(requestBody);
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
                            // The same single read applies here. A failed read goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // As in addLockTemp, the error reaches the view once, and the null
                            // errorVo stops further handling.
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                // Calling deleteSuccess here instead of addSuccess is the only
                                // difference from the add path.
                                view.deleteSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void loadData(String lockId) {
        // getTemporaryUser takes the lock id and returns LockTemporaryInfo objects that are
        // already converted.
        Observable<List<LockTemporaryInfo>> observable = RetrofitClient.createClient().create(LockUserService.class).getTemporaryUser(lockId);

        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LockTemporaryInfo>>() {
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
                    public void onNext(List<LockTemporaryInfo> lockUsers) {
                        // A null list is ignored, but an empty one still reaches showData.
                        if (view != null && lockUsers != null) {
                            view.showData(lockUsers);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
