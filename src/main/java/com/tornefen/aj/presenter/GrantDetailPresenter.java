/*
 * Shows one lock grant and lets the user revoke it. loadGrantDetail fetches the grant by id and
 * parses the raw body into a LockGrant for showGrantDetail. revoke sends a LockGrant back as JSON
 * and parses the reply into an ErrorVo, passing success to revokeSuccess and a rejection to
 * showMessage. Both methods run the request on the io scheduler, handle results on the main thread
 * and report failures through showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.GrantDetailContract;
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

public class GrantDetailPresenter extends RxPresenter<GrantDetailContract.View> implements GrantDetailContract.Presenter {
    @Override
    public void loadGrantDetail(long grantId) {
        // Only grantId is sent, and the reply is parsed below rather than by a Retrofit converter.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getLockGrantDetail(grantId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached by request failures and by read failures passed on from onNext.
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The detail response is parsed by hand; a failed read goes to onError.
                        LockGrant lockGrant = null;
                        try {
                            lockGrant = GsonJsonHelper.getInstance().fromJson(responseBody.string(), LockGrant.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // showGrantDetail runs only with a parsed grant and a non-null view.
                        if (view != null && lockGrant != null) {
                            view.showGrantDetail(lockGrant);
                        }
                    }
                });
    }

    @Override
    public void revoke(LockGrant lockGrant) {
        // The full LockGrant object is serialized as the request body, so every non-null field is
        // sent, not just an id.
        String json = new Gson().toJson(lockGrant);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Both methods store into the same subscription field, so a revoke started while the
        // detail loads replaces that reference.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .lockRevoke(body)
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
                        // Null on a read failure, which goes to onError instead.
                        ErrorVo errorVo = null;
                        try {
                            // string() reads and closes the body; an IOException is handed to
                            // onError, which reports it through showError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // Nothing reaches the view unless both the view and the parsed reply are
                        // non-null.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.revokeSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * No work at start; the detail loads only when loadGrantDetail is called.
     */
    @Override
    public void start() {

    }

}
