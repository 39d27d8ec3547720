/*
 * Fetches one lock device's details by lockId and shows them. The request runs on the io
 * scheduler. On the main thread the raw body is parsed into a LockDeviceVo for showHouseDetail,
 * while request and read failures go to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.HouseDetailContract;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.tornefen.aj.util.GsonJsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HouseDetailPresenter extends RxPresenter<HouseDetailContract.View> implements HouseDetailContract.Presenter {
    @Override
    public void loadHouseDetail(String lockId) {
        // lockId is a String here and is passed unchanged to getLockDetail.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getLockDetail(lockId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Stays null if reading the body fails; onError then tells the view.
                        LockDeviceVo vo = null;
                        try {
                            // string() reads and closes the body, so it is read exactly once.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), LockDeviceVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // showHouseDetail is skipped when view is null or no LockDeviceVo was
                        // produced.
                        if (view != null && vo != null) {
                            view.showHouseDetail(vo);
                        }
                    }
                });
    }

    /**
     * Does nothing; the detail loads only on loadHouseDetail.
     */
    @Override
    public void start() {

    }


}
