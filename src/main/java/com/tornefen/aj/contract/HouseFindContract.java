/*
 * Searches houses by a mobile number into a list of HouseVo, then binds a lock with a LockLog; the
 * view gets the list and the bind result through separate callbacks.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseVo;
import com.tornefen.aj.entity.LockLog;

import java.util.List;

public interface HouseFindContract {

    interface View extends BaseView {

        void showHouse(List<HouseVo> houseVos);

        void bindSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void findHouse(String mobile);

        void bindLock(LockLog bindLock);
    }
}
