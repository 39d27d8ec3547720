/*
 * Runs the password-reset flow: sending an SMS code, checking a login name, and submitting a new
 * password together with the code. sendSmsCode and resetPwd send JSON bodies built by Gson, while
 * checkExist passes the name as a plain argument. Every request is issued on the io scheduler and
 * answered on the Android main thread as an ErrorVo reply. Each call overwrites the inherited
 * subscription field, so only the latest request is held there.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.ResetPwdContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LoginService;
import com.tornefen.aj.entity.SitUser;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPwdPresenter extends RxPresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter{
    /**
     * start does nothing; each request begins only when the view calls its method.
     */
    @Override
    public void start() {

    }

    /**
     * Success goes to sendSuccess with the parsed ErrorVo; otherwise showMessage carries the
     * server's code and msg.
     */
    @Override
    public void sendSmsCode(SMSCodeVo vo) {
        String smsCodeStr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), smsCodeStr);
        subscription = RetrofitClient.createClient().create(LoginService.class).sendSmsCode(body)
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
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.sendSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Here a success reply goes to view.checkExist and a non-success reply is shown with the
     * server's own msg. This is the reverse of RegisterPresenter.checkExist, where success is
     * shown as an already existing account.
     */
    @Override
    public void checkExist(String loginName) {
        subscription = RetrofitClient.createClient().create(LoginService.class).checkExist(loginName)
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

                    // If string() throws, onError reports the IOException and errorVo stays null,
                    // so neither branch runs. An empty body also makes Gson return null, and the
                    // view then gets no callback.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ErrorVo errorVo = null;
                        try {
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.checkExist(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }

                        }
                    }
                });
    }

    @Override
    public void resetPwd(String code, SitUser user) {
        // A fresh Gson turns the SitUser into JSON, and its field names become the keys of the
        // request body.
        String sitStr = new Gson().toJson(user);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), sitStr);
        // code travels as a separate argument next to the JSON of user.
        subscription = RetrofitClient.createClient().create(LoginService.class).resetPwd(code,body)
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
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.resetSuccess(errorVo);
                            }else{
                                // The server's msg is not used here. A non-success reply shows the
                                // fixed text 重置失败 ("reset failed") together with the server's
                                // code.
                                view.showMessage(errorVo.getCode(),"重置失败");
                            }
                        }
                    }
                });
    }
}
