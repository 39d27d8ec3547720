/*
 * Ends a session: logout passes the login type to LoginService, whose reply already arrives parsed
 * as an SSOLogoutResult, so no body is read by hand. On the main thread the reply is sorted into a
 * clean logout reported to the view, a forced local logout through the Logout helper, or a message
 * with errCode and errMsg. The subscription field keeps only the latest call.
 */
package com.tornefen.aj.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tornefen.aj.util.Logout;
import com.tornefen.aj.contract.LogoutContract;
import com.tornefen.aj.entity.SSOLogoutResult;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LoginService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogoutPresenter extends RxPresenter<LogoutContract.View>
        implements LogoutContract.Presenter {
    @Override
    public void logout(String loginType) {
        // The request runs on io and the reply is handled on the main thread, where the view and
        // the Activity cast are used.
        subscription = RetrofitClient.createClient()
                .create(LoginService.class)
                .logout(loginType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SSOLogoutResult>() {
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
                    public void onNext(SSOLogoutResult logoutResult) {
                        // Branch order matters. Success needs errCode 0 and an empty loginerr. Any
                        // non-empty loginerr forces the local logout whatever errCode is. Only
                        // then is errMsg shown. TextUtils.isEmpty treats null and "" alike.
                        if (view != null && logoutResult != null) {
                            // Example: errCode 0 with loginerr null lands here, but errCode 0 with
                            // a non-empty loginerr falls to the forced-logout branch instead.
                            if (logoutResult.getErrCode() == 0 && TextUtils.isEmpty(logoutResult.getLoginerr())) {
                                view.logoutSuccess(logoutResult);
                            }else if (!TextUtils.isEmpty(logoutResult.getLoginerr())){
                                // The view must be an Activity here, otherwise the cast throws
                                // ClassCastException.
                                Logout.logout((Activity)view);
                            }else {
                                // Reached only with a non-zero errCode and an empty loginerr; the
                                // code is turned into text by string concatenation.
                                view.showMessage(logoutResult.getErrCode() + "", logoutResult.getErrMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
