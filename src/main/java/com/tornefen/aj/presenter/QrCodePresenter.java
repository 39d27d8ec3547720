/*
 * Sends scanned QR code data to HouseService and reports whether the server accepted it. The
 * DeviceQRCodeVo is serialized to JSON and posted as the request body. The raw reply is decoded
 * into ErrorVo with the shared Gson helper. Depending on isSuccess, the result goes to scanSuccess
 * or showMessage. Failed requests and failed reads go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.QrCodeContract;
import com.tornefen.aj.entity.DeviceQRCodeVo;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.HouseService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QrCodePresenter extends RxPresenter<QrCodeContract.View> implements QrCodeContract.Presenter {

    public QrCodePresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void scanQrCode(DeviceQRCodeVo deviceQRCodeVo) {
        // Serialized with a new Gson instance on the calling thread. The JSON string is wrapped in
        // a RequestBody with the REQUEST_JSON media type.
        String json = new Gson().toJson(deviceQRCodeVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), json);
        // Only the network call runs on the io scheduler. The reply is handled on the main thread,
        // and the Subscription replaces the inherited field.
        subscription = RetrofitClient
                .createClient()
                .create(HouseService.class)
                .scanQrCode(body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ErrorVo errorVo = null;
                        try {
                            // The response is read once into ErrorVo. An IOException goes to
                            // onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // Reports the read failure through this subscriber's onError. errorVo
                            // stays null, so neither branch below runs.
                            onError(e);
                        }

                        if (view != null && errorVo != null) {
                            // An accepted scan hands the full ErrorVo to scanSuccess. A refused
                            // one shows the server's code and message.
                            if (errorVo.isSuccess()) {
                                view.scanSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
