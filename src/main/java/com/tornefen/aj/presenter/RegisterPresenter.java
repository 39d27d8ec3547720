/*
 * Drives the registration screen through three server calls: sending an SMS code, checking a login
 * name, and submitting the registration together with a code. Each call serializes its input to a
 * JSON request body where needed, runs on the io scheduler, and delivers its result on the Android
 * main thread. The reply is read as an ErrorVo, and its isSuccess flag chooses between a success
 * callback on the view and showMessage. All three calls assign the inherited subscription field,
 * so that field holds only the most recently started request.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.RegisterContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LandlordInfo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LoginService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter{

    @Override
    public void start() {

    }

    /**
     * 获取验证码
     */
    @Override
    public void sendSmsCode(SMSCodeVo vo) {
        // The SMS request is posted as a JSON body, and its content type comes from
        // RetrofitClient.REQUEST_JSON.
        String smsCodeStr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), smsCodeStr);
        subscription = RetrofitClient.createClient().create(LoginService.class).sendSmsCode(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures of the request itself, and a body read error passed on from onNext,
                    // reach the view here on the main thread.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    // string() reads the whole body once. If it throws IOException, onError
                    // reports it and errorVo stays null, so the branch below is skipped. Only
                    // IOException is caught here. An empty body makes Gson return null, which also
                    // leaves the view without any callback.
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
     * 验证是否存在该用户
     */
    @Override
    public void checkExist(String loginName) {
        // A non-success reply is passed to view.checkExist. A success reply is shown instead as
        // the fixed message 该账号已存在 ("this account already exists"), which overwrites the server's
        // msg.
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

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ErrorVo errorVo = null;
                        try {
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (!errorVo.isSuccess()){
                                view.checkExist(errorVo);
                            }else{
                                // setMsg changes the parsed ErrorVo, so getMsg on the next line
                                // returns the fixed text and not the server's.
                                errorVo.setMsg("该账号已存在");
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }

                        }
                    }
                });
    }

    /**
     * Success goes to registerSuccess with the parsed ErrorVo. Any other reply shows the server's
     * code and msg unchanged.
     */
    @Override
    public void register(String code,LandlordInfo info) {
        String landlordStr = new Gson().toJson(info);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), landlordStr);
        // code is sent as its own argument beside the JSON body built from info.
        subscription = RetrofitClient.createClient().create(LoginService.class).register(code,body)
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
                                view.registerSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
