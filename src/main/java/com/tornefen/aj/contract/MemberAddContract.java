/*
 * Adds a member described by a HouseLockUserVo and tells the view through addSuccess, passing
 * along the ErrorVo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;

public interface MemberAddContract {

    interface View extends BaseView {

        void addSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void addMember(HouseLockUserVo houseLockUserVo);
    }
}
