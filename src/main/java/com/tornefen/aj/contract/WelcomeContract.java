/*
 * Declares a welcome-screen presenter whose checkSplash takes no input, and a view that displays a
 * ScreenPhoto through showSplash.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ScreenPhoto;

public interface WelcomeContract {

    interface View extends BaseView {

        void showSplash(ScreenPhoto vo);
    }

    interface Presenter extends BasePresenter<View> {

        void checkSplash();
    }
}
