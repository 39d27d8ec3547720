/*
 * Posts an updated house lock user to the server and reports the result to the view. updateUser
 * turns the argument into a JSON body with Gson and sends it through LockUserService.updateUser on
 * the IO scheduler, with results delivered on the main thread. The endpoint yields an ErrorVo
 * directly, so no manual body parsing is needed. Success goes to updateSuccess, a failure's code
 * and message go to showMessage, and errors go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.MemberUpdateContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockUserService;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberUpdatePresenter extends RxPresenter<MemberUpdateContract.View>
        implements MemberUpdateContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void updateUser(HouseLockUserVo houseLockUserVo) {
        Gson gson = new Gson();
        String postString = gson.toJson(houseLockUserVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // Each call overwrites the inherited subscription field with the new subscription.
        subscription = RetrofitClient.createClient()
                .create(LockUserService.class)
                .updateUser(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ErrorVo>() {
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
                    public void onNext(ErrorVo errvo) {
                        // A null view or null ErrorVo skips the callback entirely.
                        if (view != null && errvo != null) {
                            if (errvo.isSuccess()) {
                                view.updateSuccess(errvo);
                            } else {
                                view.showMessage(errvo.getCode(), errvo.getMsg());
                            }
                        }
                    }
                });
    }
}
