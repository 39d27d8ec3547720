/*
 * Pages through the grants of one lock. The lock serial and the page size are fixed at
 * construction. Each loadGrant call asks LockService for one page on the io scheduler and, on the
 * main thread, hands the DataNavPage to showGrant or the error to showError.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.contract.GrantListContract;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockGrant;
import com.tornefen.aj.http.RetrofitClient;
import com.tornefen.aj.model.LockService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GrantRecordPresenter extends RxPresenter<GrantListContract.View> implements GrantListContract.Presenter {
    private int navPageSize;
    /**
     * Fixed for this presenter, so a different lock needs a new instance.
     */
    private String lockSn;

    public GrantRecordPresenter(String lockSn, int navPageSize) {
        this.lockSn = lockSn;
        this.navPageSize = navPageSize;
    }

    @Override
    public void loadGrant(int pageNo) {
        // Only pageNo varies per call; for example, loadGrant(2) sends pageNo 2 with the stored
        // lockSn and navPageSize.
        subscription = RetrofitClient.createClient()
                .create(LockService.class)
                .getLockGrantLst(lockSn, pageNo, navPageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataNavPage<LockGrant>>() {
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
                    public void onNext(DataNavPage<LockGrant> lockGrantDataNavPage) {
                        // The page is passed on whole; nothing here checks whether it is empty.
                        if (view != null) {
                            view.showGrant(lockGrantDataNavPage);
                        }
                    }
                });
    }


    @Override
    public void start() {

    }


}
