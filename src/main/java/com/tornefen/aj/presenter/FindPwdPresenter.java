/*
 * Drives password recovery: sending an SMS code, checking whether a user name exists, and
 * submitting new credentials with a code. All three methods call LoginService on the io scheduler
 * and read the raw ResponseBody on the main thread as an ErrorVo. Each routes success to its own
 * view callback, a rejected request to showMessage and failures to showError. Nothing here
 * enforces an order between them; each call starts its own request and replaces the stored
 * subscription.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.FindPwdContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LoginService;
import com.tornefen.aj.entity.SitUser;
import com.tornefen.aj.util.GsonJsonHelper;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindPwdPresenter extends RxPresenter<FindPwdContract.View> implements FindPwdContract.Presenter {
    @Override
    public void sendSmsCode(SMSCodeVo smsCodeVo) {
        // The SMSCodeVo becomes the JSON body, and with default Gson settings its null fields are
        // left out.
        String json = new Gson().toJson(smsCodeVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // A LoginService proxy is built from RetrofitClient.createClient() on every call.
        subscription = RetrofitClient.createClient()
                .create(LoginService.class)
                .sendSmsCode(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers failures of the call itself and read failures forwarded from
                        // onNext.
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Remains null when reading fails, in which case only showError is
                        // reached.
                        ErrorVo errorVo = null;
                        try {
                            // string() reads the full reply and closes it; an IOException here is
                            // passed straight to this subscriber's onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // Success and rejection are both normal replies, told apart by isSuccess;
                        // only a missing view or parse result skips them.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.sendSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void checkExist(String userName) {
        // userName goes straight into the service call with no body, and the reply is parsed the
        // same way as in sendSmsCode.
        subscription = RetrofitClient.createClient()
                .create(LoginService.class)
                .checkExist(userName)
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
                        ErrorVo errorVo = null;
                        try {
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                // Called only when isSuccess is true; a false result reaches the
                                // view through showMessage instead.
                                view.checkExist(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * code is passed to the service alongside the SitUser JSON body.
     */
    @Override
    public void findPwd(String code, SitUser sitUser) {
        String json = new Gson().toJson(sitUser);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Like the other two methods, this overwrites subscription, so only the newest request is
        // held there.
        subscription = RetrofitClient.createClient()
                .create(LoginService.class)
                .findPwd(code, body)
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
                        ErrorVo errorVo = null;
                        try {
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // findSuccess fires only for a parsed, successful reply while a view is
                        // present.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()) {
                                view.findSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }


    /**
     * Empty: nothing is loaded until one of the three methods is called.
     */
    @Override
    public void start() {

    }

}
