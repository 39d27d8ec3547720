/*
 * Grants access to a lock. lockGrant turns the LockGrant into a JSON request body, posts it
 * through LockService on the io scheduler, and on the main thread parses the raw reply into an
 * ErrorVo. It calls grantSuccess or showMessage according to isSuccess, or showError when the
 * request or the read fails.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.GrantContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockGrant;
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

public class GrantPresenter extends RxPresenter<GrantContract.View> implements GrantContract.Presenter {
    @Override
    public void lockGrant(LockGrant lockGrant) {
        // Default Gson writes each non-null field of lockGrant under its own field name.
        String json = new Gson().toJson(lockGrant);
        // The content type comes from RetrofitClient.REQUEST_JSON, parsed into an OkHttp
        // MediaType.
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Assigned to the inherited subscription, replacing the reference to any earlier grant
        // request.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .lockGrant(body)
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
                        // Stays null if the body cannot be read, which goes to onError instead.
                        ErrorVo errorVo = null;
                        try {
                            // string() reads the entire reply and closes it, so it cannot be read
                            // again after this.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            // Server rejections go to showMessage; onError covers failures
                            // that produce no readable reply body.
                            if (errorVo.isSuccess()) {
                                view.grantSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Nothing is loaded up front; work begins only in lockGrant.
     */
    @Override
    public void start() {

    }

}
