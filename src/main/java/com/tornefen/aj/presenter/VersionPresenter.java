/*
 * Asks the server, through WelcomeService.checkUpdate, for version information about the given
 * version code and passes the AppVersionVo to the view. The call runs on the io scheduler and the
 * results arrive on the Android main thread. start does nothing, so the check happens only when
 * checkVersion is called.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.VersionContract;
import com.tornefen.aj.entity.AppVersionVo;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.WelcomeService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter extends RxPresenter<VersionContract.View> implements VersionContract.Presenter  {

    @Override
    public void start() {

    }

    @Override
    public void checkVersion(String versionCode) {
        subscription = RetrofitClient.createClient().create(WelcomeService.class).checkUpdate(versionCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AppVersionVo>() {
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
                    public void onNext(AppVersionVo appVersionVo) {
                        // A null AppVersionVo is skipped, so the view is called only with a real
                        // value.
                        if (view != null && appVersionVo != null) {
                            view.showVersion(appVersionVo);
                        }
                    }
                });
    }
}
