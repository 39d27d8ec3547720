/*
 * Signs a user in with a name and password: loginByPwd hands the credentials to LoginService on
 * the io scheduler, reads the raw reply on the main thread and parses it into an SSOLoginResult.
 * On success the login flag, token and account name are written into the MyApp singleton, which
 * other code can read later. The subscription is kept in the inherited field, replacing any
 * earlier one.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.contract.LoginContract;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LoginService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends RxPresenter<LoginContract.View>
        implements LoginContract.Presenter {
    /**
     * platform is forwarded unchanged with the name, password and login type.
     */
    @Override
    public void loginByPwd(String loginName, String loginPwd,String loginType, short platform) {
        // The credentials go as separate arguments to LoginService.loginByPwd, not as a JSON body.
        subscription = RetrofitClient.createClient()
                .create(LoginService.class)
                .loginByPwd(loginName, loginPwd, loginType, platform)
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
                        // Stays null when reading the body fails, so neither loginSuccess nor
                        // showMessage runs and MyApp is left untouched.
                        SSOLoginResult ssoLoginResult = null;
                        try {
                            ssoLoginResult = GsonJsonHelper.getInstance().fromJson(responseBody.string(), SSOLoginResult.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && ssoLoginResult != null) {
                            // An errCode of 0 is success. Any other value is shown with the code
                            // turned into text, so 5 becomes "5".
                            if (ssoLoginResult.getErrCode() == 0) {
                                // The app-wide login state is already set by the time loginSuccess
                                // runs.
                                MyApp.getInstance().loggedIn = true;
                                // The token and account are stored exactly as the reply carried
                                // them, with no check here.
                                MyApp.getInstance().sessionToken = ssoLoginResult.getToken();
                                MyApp.getInstance().userName = ssoLoginResult.getAccount();
                                view.loginSuccess(ssoLoginResult);
                            } else {
                                view.showMessage(ssoLoginResult.getErrCode() + "", ssoLoginResult.getErrMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
