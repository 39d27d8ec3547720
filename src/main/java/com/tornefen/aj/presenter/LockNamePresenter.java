/*
 * Renames a device by posting a HouseLock as JSON through LockService.updateDeviceName and
 * reporting the reply to the view. Retrofit converts the reply to an ErrorVo. On the Android main
 * thread, onNext routes that ErrorVo to updateSuccess or to showMessage. Request errors go to
 * showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.LockNameContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLock;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LockNamePresenter extends RxPresenter<LockNameContract.View> implements LockNameContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void updateDeviceName(HouseLock houseLock) {
        // Gson writes the whole HouseLock, so the body holds every non-null field, not only the
        // name.
        String jsonParameters = new Gson().toJson(houseLock);
        RequestBody requestBody = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), jsonParameters);
        Observable<ErrorVo> observable = RetrofitClient.createClient().create(LockService.class).updateDeviceName(requestBody);
        subscription = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ErrorVo>() {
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
                    public void onNext(ErrorVo result) {
                        // A null reply is skipped; otherwise isSuccess() decides between the
                        // success callback and the code-and-message path.
                        if (view != null && result != null) {
                            if (result.isSuccess()) {
                                view.updateSuccess(result);
                            } else {
                                view.showMessage(result.getCode(), result.getMsg());
                            }
                        }

                    }
                });
    }

}
