/*
 * Loads one LockDeviceVo by its string lockId and hands it to the view through showHouseDetail.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.LockDeviceVo;

public interface HouseDetailContract {

    interface View extends BaseView {

        void showHouseDetail(LockDeviceVo device);
    }

    interface Presenter extends BasePresenter<View> {

        void loadHouseDetail(String lockId);
    }
}
