/*
 * Follows the same three steps as password recovery, but for sign-up. It checks a login name,
 * sends an SMS code, then registers with that code and a LandlordInfo, and each request has its
 * own ErrorVo callback.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LandlordInfo;
import com.tornefen.aj.entity.SMSCodeVo;

public interface RegisterContract {

    interface View extends BaseView {

        void checkExist(ErrorVo errorVo);

        void registerSuccess(ErrorVo errorVo);

        void sendSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        //检查用户是否存在
        void checkExist(String loginName);

        void sendSmsCode(SMSCodeVo vo);

        //注册
        void register(String code, LandlordInfo info);
    }
}
