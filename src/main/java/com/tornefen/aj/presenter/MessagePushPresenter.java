/*
 * Loads pages of push messages and sends delete and read requests for one push message through
 * MessageService, reporting results to the attached view. Every request is built on a new Retrofit
 * client, runs on the io scheduler, and delivers its callbacks on the Android main thread. The
 * three methods share the inherited subscription field, so each call overwrites the reference held
 * from the previous one. Responses are checked against a null view before any view method is
 * called.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.message.MessagePushContract;
import com.tornefen.aj.entity.AppPushDetail;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.MessageService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePushPresenter extends RxPresenter<MessagePushContract.View>
        implements MessagePushContract.Presenter {

    /**
     * Page size used by every getPushLst call. It is set once in the constructor.
     */
    private int navPageSize;

    public MessagePushPresenter(int navPageSize) {
        this.navPageSize = navPageSize;
    }

    @Override
    public void loadData(int navIndex) {
        // Paging arguments are forwarded unchanged. The Observable is typed DataNavPage of
        // AppPushDetail, so decoding happens before onNext.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .getPushLst(navIndex, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<AppPushDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports a failed list request. The null check keeps a response that
                        // arrives after the view detaches from throwing.
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(DataNavPage<AppPushDetail> data) {
                        if (view != null) view.showData(data);
                    }
                });
    }

    @Override
    public void deleteData(Long msgId) {
        // The delete result comes back as raw text in a ResponseBody and is decoded into ErrorVo
        // in onNext.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .deletePushMsg(msgId)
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
                            // A read failure reaches the view through onError.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }

                        // errorVo is null after a read failure, and that failure was already
                        // reported through onError. This check prevents a second, null-based
                        // report.
                        if (view != null && errorVo != null) {
                            // Success hands the full ErrorVo to deleteSuccess. A failure reply
                            // shows its code and message instead.
                            if (errorVo.isSuccess()) {
                                view.deleteSuccess(errorVo);
                            } else {
                                view.showMessage(errorVo.getCode(), errorVo.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void readData(Long msgId) {
        // Posts msgId to readPushMsg. The view only hears about this call when the request itself
        // fails, through showError.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .readPushMsg(msgId)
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
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (view != null && errorVo != null) {
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
