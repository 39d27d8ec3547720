/*
 * Declares the password-reset screen contract: the presenter sends an SMS code, checks whether a
 * number exists and resets a password from a code and SitUser, and the view has one ErrorVo
 * callback per step.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.entity.SitUser;

public interface ResetPwdContract {

    interface View extends BaseView {

        void sendSuccess(ErrorVo errorVo);

        void checkExist(ErrorVo errorVo);

        void resetSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void sendSmsCode(SMSCodeVo vo);

        //检查用户是否存在
        void checkExist(String number);

        //重置密码
        void resetPwd(String code, SitUser user);
    }
}
