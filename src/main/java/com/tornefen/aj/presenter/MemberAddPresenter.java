/*
 * Adds a member to a house lock: addMember turns a HouseLockUserVo into a JSON body, sends it
 * through LockService.addMember on the io scheduler, and handles the raw reply on the main thread.
 * The view hears addSuccess or showMessage only while it is attached, and the new subscription
 * replaces whatever the inherited field held.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.contract.MemberAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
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

/**
 * Presenter for adding a member. The HouseLockUserVo is posted as JSON and the reply parsed as an
 * ErrorVo.
 */
public class MemberAddPresenter extends RxPresenter<MemberAddContract.View>
        implements MemberAddContract.Presenter {
    @Override
    public void addMember(HouseLockUserVo houseLockUserVo) {
        // A default Gson omits null fields, so unset members of the HouseLockUserVo are missing
        // from the body rather than sent as null.
        Gson gson = new Gson();
        String postString = gson.toJson(houseLockUserVo);
        RequestBody body = RequestBody.create(MediaType.parse(RetrofitClient.REQUEST_JSON), postString);

        // Client and service are fetched anew for each call rather than held in a field.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .addMember(body)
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
                        // Stays null when the body can't be read; the check below then skips the
                        // view, so only showError fires.
                        ErrorVo vo = null;
                        try {
                            // The body can be read once. An IOException goes to onError.
                            vo = GsonJsonHelper.getInstance().fromJson(responseBody.string(), ErrorVo.class);
                        } catch (IOException e) {
                            onError(e);
                        }
                        if (view != null && vo != null) {
                            // addSuccess runs only when isSuccess() holds. Otherwise the server's
                            // code and msg are shown.
                            if (vo.isSuccess()) {
                                view.addSuccess(vo);
                            } else {
                                view.showMessage(vo.getCode(), vo.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * start has nothing to load; this screen acts only when addMember is called.
     */
    @Override
    public void start() {

    }
}
