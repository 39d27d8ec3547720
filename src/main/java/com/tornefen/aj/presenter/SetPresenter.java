/*
 * Sends lock and house changes to LockService: property settings, SMS settings, warning settings,
 * unbinding, and deleting a house. Each of the five request methods takes a HouseLockSetVo,
 * serializes it with a fresh Gson into a JSON body, and posts it on the io scheduler. The reply is
 * handled on the Android main thread by parsing it into an ErrorVo. isSuccess then selects that
 * method's own success callback on the view, or showMessage with the server's code and msg. All
 * five methods write the inherited subscription field, so after overlapping calls it refers only
 * to the last request started.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.set.SetContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockSetVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPresenter extends RxPresenter<SetContract.View> implements SetContract.Presenter {

    /**
     * start does nothing; each request is sent only when its method is called.
     */
    @Override
    public void start() {

    }

    /**
     * The whole HouseLockSetVo is serialized. With Gson's default settings null fields are left
     * out, so every non-null field goes to the server, whichever setting this call changes.
     */
    @Override
    public void setProperty(HouseLockSetVo vo) {
        String vostr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), vostr);
        // The LockService proxy comes from RetrofitClient.createClient(). subscribeOn(io) runs the
        // HTTP call off the main thread, observeOn(mainThread) delivers the callbacks where the
        // view can be touched, and unsubscribeOn(io) releases the request on an io thread.
        subscription = RetrofitClient.createClient().create(LockService.class).setProperty(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Nothing is done on completion; all view updates happen in onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the network call, or from reading the body, arrive here on the
                    // main thread. When no view is attached, the error is dropped.
                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showError(e);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // errorVo starts as null, so a failed read leaves the check below false.
                        ErrorVo errorVo = null;
                        try {
                            // string() consumes the body. On IOException errorVo stays null, and
                            // onError tells the view.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // The reply is acted on only when a view is attached and parsing produced
                        // a value. An empty body gives null from Gson, and then no callback is
                        // made.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.propertySuccess(errorVo);
                            }else{
                                // showMessage gets the server's code and msg unchanged, so the
                                // text the user sees comes from the server reply.
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Body building and reply handling are the same as in setProperty, but the request is posted
     * to setSms and success is reported through smsSuccess.
     */
    @Override
    public void setSms(HouseLockSetVo vo) {
        String vostr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), vostr);
        subscription = RetrofitClient.createClient().create(LockService.class).setSms(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        ErrorVo errorVo = null;
                        try {
                            // A read failure leaves errorVo null and goes to onError instead of
                            // smsSuccess or showMessage.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        // Each reply is tested once. If isSuccess is true, smsSuccess receives the
                        // whole ErrorVo; if false, its code and msg go to showMessage.
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.smsSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The request is posted to setWarn. Success is reported through warnSuccess, and anything else
     * through showMessage with the server text.
     */
    @Override
    public void setWarn(HouseLockSetVo vo) {
        String vostr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), vostr);
        subscription = RetrofitClient.createClient().create(LockService.class).setWarn(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        ErrorVo errorVo = null;
                        try {
                            // A read failure leaves errorVo null and goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.warnSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * The request is posted to unbind with the same HouseLockSetVo shape, and success goes to
     * unbindSuccess.
     */
    @Override
    public void unbind(HouseLockSetVo vo) {
        String vostr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), vostr);
        subscription = RetrofitClient.createClient().create(LockService.class).unbind(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        ErrorVo errorVo = null;
                        try {
                            // If reading throws, errorVo stays null and onError runs instead of
                            // unbindSuccess or showMessage.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            if (errorVo.isSuccess()){
                                view.unbindSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 删除房源
     */
    @Override
    public void deleteHouse(HouseLockSetVo vo) {
        // Uses the same HouseLockSetVo as the settings calls, posted to deleteHouse; success goes
        // to deleteSuccess.
        String vostr = new Gson().toJson(vo);//转换成json数据
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), vostr);
        subscription = RetrofitClient.createClient().create(LockService.class).deleteHouse(body)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        ErrorVo errorVo = null;
                        try {
                            // A read failure leaves errorVo null and goes to onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && errorVo != null) {
                            // deleteSuccess receives the parsed ErrorVo itself, so the view can
                            // read its code and msg after a deletion.
                            if (errorVo.isSuccess()){
                                view.deleteSuccess(errorVo);
                            }else{
                                view.showMessage(errorVo.getCode(),errorVo.getMsg());
                            }
                        }
                    }
                });
    }
}
