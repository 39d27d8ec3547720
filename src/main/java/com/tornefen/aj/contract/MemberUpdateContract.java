/*
 * Sends an edited HouseLockUserVo through updateUser and reports the outcome to the view as an
 * ErrorVo in updateSuccess.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;

public interface MemberUpdateContract {

    interface View extends BaseView {

        void updateSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void updateUser(HouseLockUserVo houseLockUserVo);
    }
}
