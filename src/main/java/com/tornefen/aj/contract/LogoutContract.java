/*
 * Logs out for a given login type and reports the SSOLogoutResult to the view through
 * logoutSuccess.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.SSOLogoutResult;

public interface LogoutContract {

    interface View extends BaseView {

        void logoutSuccess(SSOLogoutResult logoutResult);
    }

    interface Presenter extends BasePresenter<View> {

        //退出登录
        void logout(String loginType);
    }
}
