/*
 * Serves as the base for the presenters here, which store their network call in subscription and
 * check view for null before using it in a callback.
 */
package com.tornefen.aj.presenter;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;

import rx.Subscription;

/**
 * Keeps the attached view and the running request; detaching drops both.
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    protected V view;
    protected Subscription subscription;

    @Override
    public void start() {
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        // Skips a request that has already finished or was cancelled; only the Subscription held
        // last is cancelled here.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
