/*
 * Submits the contents of a scanned device QR code as a DeviceQRCodeVo and reports the ErrorVo to
 * the view through scanSuccess.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DeviceQRCodeVo;
import com.tornefen.aj.entity.ErrorVo;

public interface QrCodeContract {

    interface View extends BaseView {

        void scanSuccess(ErrorVo objectResult);
    }

    interface Presenter extends BasePresenter<View> {

        //扫码绑定设备
        void scanQrCode(DeviceQRCodeVo deviceQRCodeVo);
    }
}
