/*
 * Connects the device-address screen to its presenter: addDeviceAddress takes a
 * UserDeviceAddressAddParam and updDeviceAddress takes a UserDeviceAddressParam. Each reports back
 * through its own success callback with an ErrorVo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.params.UserDeviceAddressAddParam;
import com.tornefen.aj.params.UserDeviceAddressParam;

public interface DeviceAddContract {

    interface View extends BaseView {

        void addSuccess(ErrorVo errorVo);

        void updSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void addDeviceAddress(UserDeviceAddressAddParam param);

        void updDeviceAddress(UserDeviceAddressParam param);
    }
}
