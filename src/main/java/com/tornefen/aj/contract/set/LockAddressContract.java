/*
 * Declares a lock address screen: the presenter lists UserHouse entries for a device id and adds
 * an address from a UserDeviceAddressAddParam, and the view gets the list through showData and the
 * add result as an ErrorVo.
 */
package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.UserHouse;
import com.tornefen.aj.params.UserDeviceAddressAddParam;

import java.util.List;

public interface LockAddressContract {

    interface View extends BaseView {

        void showData(List<UserHouse> data);

        void addSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(String deviceId);

        void addDeviceAddress(UserDeviceAddressAddParam param);
    }
}
