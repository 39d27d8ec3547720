/*
 * Declares a form that adds one lock user from a whole LockUserInfo, with the view's addSuccess
 * callback receiving the result as an ErrorVo.
 */
package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;

public interface LockUserAddContract {

    interface View extends BaseView {

        void addSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void addLockUser(LockUserInfo info);
    }
}
