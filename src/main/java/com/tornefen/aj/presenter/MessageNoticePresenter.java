/*
 * Loads pages of notice messages and sends delete and read requests for a single message through
 * MessageService, then passes results to the attached view. Each public method builds a fresh
 * Retrofit client and runs the call on the io scheduler. Callbacks are delivered on the Android
 * main thread, so view methods are only called there. Every method stores its Subscription in the
 * inherited subscription field, which means a new call replaces the reference to any earlier
 * request. The view may be gone when a response arrives, so each callback checks it for null
 * first.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.message.MessageNoticeContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.MsgDetail;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.MessageService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageNoticePresenter extends RxPresenter<MessageNoticeContract.View>
        implements MessageNoticeContract.Presenter {

    /**
     * Page length sent with every list request. It is fixed at construction, so a different page
     * size needs a new presenter.
     */
    private int navPageSize;

    public MessageNoticePresenter(int navPageSize) {
        this.navPageSize = navPageSize;
    }

    @Override
    public void loadData(int navIndex) {
        // navIndex and navPageSize go to getNoticeLst unchanged. The service already returns a
        // typed DataNavPage, so onNext receives decoded data and needs no manual parsing.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .getNoticeLst(navIndex, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<MsgDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the list request arrives here on the main thread. Without
                        // the null check, a detached view would cause a NullPointerException.
                        if (view != null) view.showError(e);
                    }

                    @Override
                    public void onNext(DataNavPage<MsgDetail> data) {
                        if (view != null) view.showData(data);
                    }
                });
    }

    @Override
    public void deleteData(Long msgId) {
        // Unlike loadData, this call returns a raw ResponseBody, so the outcome has to be decoded
        // by hand in onNext.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .deleteLocalMsg(msgId)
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
                            // The body is read once and parsed here. A failed read reaches the
                            // view through onError. Other parse exceptions propagate out of onNext.
                            errorVo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            // This calls the subscriber's own onError directly, which reports the
                            // failure to the view. errorVo stays null, so the branch below is
                            // skipped.
                            onError(e);
                        }

                        // Both checks matter. errorVo is null after a failed read or when the body
                        // decodes to nothing, and in either case nothing more is shown.
                        if (view != null && errorVo != null) {
                            // On success the whole ErrorVo goes to deleteSuccess. Otherwise only
                            // its code and message are passed to showMessage.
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
        // Sends msgId to readLocalMsg on the io scheduler. The only path that reaches the view
        // here is a failed request, through showError.
        subscription = RetrofitClient
                .createClient()
                .create(MessageService.class)
                .readLocalMsg(msgId)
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
