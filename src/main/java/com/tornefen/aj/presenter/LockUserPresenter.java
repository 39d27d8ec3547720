/*
 * Every call builds its client and service anew, runs the request on the io scheduler, delivers
 * callbacks on the Android main thread and stores its subscription in the field inherited from
 * RxPresenter, so a later call overwrites the reference kept for an earlier one. loadLockUser gets
 * a typed list back, while deleteLockUser and sosLockUser read the raw reply text themselves
 * before parsing it. Results reach the view only while it is non-null; a success flag on the
 * parsed reply picks the call's own callback, and anything else goes to showMessage with the
 * server's code and msg.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.set.LockUserContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockUserService;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the lock-user list: loading it, deleting an entry and the sos call. The write
 * calls post JSON and expect an ErrorVo-shaped reply.
 */
public class LockUserPresenter extends RxPresenter<LockUserContract.View>
        implements LockUserContract.Presenter {
    @Override
    public void deleteLockUser(LockUserInfo lockUserInfo) {
        // A default Gson leaves null fields out, so unset members of the LockUserInfo are absent
        // from the body rather than sent as null.
        Gson gson = new Gson();
        String postString = gson.toJson(lockUserInfo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // Request on io, callbacks on the main thread where the view is touched. The new
        // subscription replaces any earlier reference.
        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .deleteLockUser(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // onCompleted is empty, so the view hears only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view attached the error is dropped.
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // vo stays null when reading fails, which skips the branch below, so the
                        // view sees only the showError call.
                        ErrorVo vo = null;
                        try {
                            // Reading the body consumes it. An IOException goes to onError.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // This calls the subscriber's own onError directly, so a read failure
                            // reaches the view through showError just like a network error.
                            onError(e);
                        }
                        if (view != null && vo != null) {
                            // deleteSuccess runs only when isSuccess() holds. Any other reply
                            // shows its code and msg.
                            if (vo.isSuccess()) {
                                // The whole parsed reply is passed on, not just its flag.
                                view.deleteSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadLockUser(String lockId) {
        // No body is built for the read: the lock id goes straight to getLockUserLst and the reply
        // arrives already typed as a list of LockUserInfo.
        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .getLockUserLst(lockId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LockUserInfo>>() {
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
                    public void onNext(List<LockUserInfo> list) {
                        // A null list is ignored, but an empty list is still handed to
                        // showLockUser.
                        if(view != null && list != null){
                            view.showLockUser(list);
                        }
                    }
                });
    }

    @Override
    public void sosLockUser(LockUserInfo appLockUser) {
        // Built the same way as in deleteLockUser; only the endpoint and the success callback
        // differ below.
        Gson gson = new Gson();
        String postString = gson.toJson(appLockUser);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .sosLockUser(body)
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
                        // Left null on a read failure, so neither sosSuccess nor showMessage runs
                        // after showError.
                        ErrorVo vo = null;
                        try {
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && vo != null) {
                            if (vo.isSuccess()) {
                                view.sosSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * start does nothing here, so the list appears only after loadLockUser is called.
     */
    @Override
    public void start() {

    }


}
