/*
 * Serves the member screen of one house lock. loadMember fetches the member list by house lock id
 * and passes it already typed to showMember, while deleteMember, remoteClose, remoteOpen and
 * transferMember each write a HouseLockUserVo to their own LockService endpoint and parse the raw
 * reply by hand. All requests run on the io scheduler with callbacks on the main thread, and a
 * successful write goes to its own view callback while any other reply goes to showMessage with
 * the server's code and msg. Nothing here forces an order between the calls; the four writes
 * differ only in endpoint and success callback.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.MemberContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.entity.UserHouseLock;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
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
 * Presenter for a house lock's members: listing, deleting, transferring, and remote open and
 * close. Every write posts a HouseLockUserVo as JSON and reads back an ErrorVo.
 */
public class MemberPresenter extends RxPresenter<MemberContract.View>
        implements MemberContract.Presenter {
    @Override
    public void deleteMember(HouseLockUserVo userHouseLock) {
        // A default Gson omits null fields, so unset members of the HouseLockUserVo are absent
        // from the body rather than sent as null.
        Gson gson = new Gson();
        String postString = gson.toJson(userHouseLock);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // All calls share the one subscription field, so starting a call replaces the reference
        // held for an earlier one. The request runs on io and the callbacks on the main thread.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .deleteMember(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // onCompleted is empty; every outcome is handled in onNext or onError.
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
                        // vo stays null on a read failure, which keeps the success and message
                        // branches from running after showError.
                        ErrorVo vo = null;
                        try {
                            // string() consumes the body. An IOException goes to onError.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && vo != null) {
                            if (vo.isSuccess()) {
                                // The parsed ErrorVo is passed on whole, so the view can read its
                                // fields.
                                view.deleteSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void loadMember(long houseLockId) {
        // The id goes as a long straight to getMemberLst; no JSON body is built for the read.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getMemberLst(houseLockId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserHouseLock>>() {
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
                    public void onNext(List<UserHouseLock> userHouseLockList) {
                        // A null list is dropped, but an empty list still reaches showMember.
                        if(view != null && userHouseLockList != null){
                            view.showMember(userHouseLockList);
                        }
                    }
                });
    }

    @Override
    public void remoteClose(HouseLockUserVo houseLockUserVo) {
        // Same body construction as deleteMember; only the endpoint and success callback differ
        // below.
        Gson gson = new Gson();
        String postString = gson.toJson(houseLockUserVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // The reply is taken as a raw ResponseBody and parsed by hand below.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .remoteClose(body)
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
                            // Routes the read failure through this subscriber's own onError, so
                            // the view sees showError once and vo stays null.
                            onError(e);
                        }
                        // remoteCloseSuccess needs a non-null view and a reply whose isSuccess()
                        // holds.
                        if (view != null && vo != null) {
                            if (vo.isSuccess()) {
                                view.remoteCloseSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void remoteOpen(HouseLockUserVo houseLockUserVo) {
        // Built the same way as in remoteClose.
        Gson gson = new Gson();
        String postString = gson.toJson(houseLockUserVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // remoteOpen matches remoteClose step for step apart from the endpoint and
        // remoteOpenSuccess.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .remoteOpen(body)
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
                                view.remoteOpenSuccess(vo);
                            } else {
                                // A failed open only shows the server's code and msg; nothing here
                                // retries.
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * start is empty, so the member list appears only after loadMember is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void transferMember(HouseLockUserVo houseLockUserVo) {
        // Same body construction as the other writes.
        Gson gson = new Gson();
        String postString = gson.toJson(houseLockUserVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // No reload of the member list follows a transfer within this presenter; only the view
        // callback runs.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .transferMember(body)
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
                            // The body can be read once. An IOException goes to onError.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // A null vo ends the callback without any view call, since showError has
                        // already run for a read failure.
                        if (view != null && vo != null) {
                            if (vo.isSuccess()) {
                                view.transferSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }
}
