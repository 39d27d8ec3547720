/*
 * Declares the password-recovery steps. The presenter checks that a user name exists, sends an SMS
 * code, then submits the code with the SitUser, and the view gets one ErrorVo callback for each of
 * these three requests.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.entity.SitUser;

public interface FindPwdContract {

    interface View extends BaseView {

        void checkExist(ErrorVo response);

        void findSuccess(ErrorVo response);

        void sendSuccess(ErrorVo response);
    }

    interface Presenter extends BasePresenter<View> {

        //检查用户是否存在
        void checkExist(String userName);

        void sendSmsCode(SMSCodeVo smsCodeVo);

        //找回密码
        void findPwd(String code, SitUser sitUser);
    }
}
