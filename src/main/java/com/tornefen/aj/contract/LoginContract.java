/*
 * Logs in with a name, a password, a login type and a short platform code; a successful login
 * reaches the view as an SSOLoginResult.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.SSOLoginResult;

public interface LoginContract {

    interface View extends BaseView {

        void loginSuccess(SSOLoginResult response);
    }

    interface Presenter extends BasePresenter<View> {

        //账号密码登录
        void loginByPwd(String loginName, String loginPwd, String loginType, short platform);
    }
}
