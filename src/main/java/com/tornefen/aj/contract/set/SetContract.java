/*
 * Declares the lock settings screen: all five presenter actions take the same HouseLockSetVo, and
 * the view has one ErrorVo callback for each, pairing setSms with smsSuccess, setWarn with
 * warnSuccess, unbind with unbindSuccess, deleteHouse with deleteSuccess and setProperty with
 * propertySuccess.
 */
package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockSetVo;

public interface SetContract {

    interface View extends BaseView {

        void smsSuccess(ErrorVo errorVo);

        void warnSuccess(ErrorVo errorVo);

        void unbindSuccess(ErrorVo errorVo);

        void deleteSuccess(ErrorVo errorVo);

        void propertySuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        //短信推送
        void setSms(HouseLockSetVo houseLockSetVo);

        //告警提示音
        void setWarn(HouseLockSetVo houseLockSetVo);

        //解绑
        void unbind(HouseLockSetVo houseLockSetVo);

        //删除
        void deleteHouse(HouseLockSetVo houseLockSetVo);

        //修改门锁属性
        void setProperty(HouseLockSetVo houseLockSetVo);
    }
}
