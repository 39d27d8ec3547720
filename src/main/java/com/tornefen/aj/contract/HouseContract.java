/*
 * Loads a list of LockDeviceVo for the view and opens a lock described by a LockLog. The open is
 * answered with an ErrorVo through openSuccess.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.LockLog;

import java.util.List;

public interface HouseContract {

    interface View extends BaseView {

        void showHouse(List<LockDeviceVo> list);

        void openSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadHouse();

        void openLock(LockLog openLock);
    }
}
