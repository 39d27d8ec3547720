/*
 * Declares a presenter that checks a version code given as a string, and a view that receives an
 * AppVersionVo through showVersion.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.AppVersionVo;

public interface VersionContract {

    interface View extends BaseView {

        void showVersion(AppVersionVo app);
    }

    interface Presenter extends BasePresenter<View> {

        void checkVersion(String versionCode);
    }
}
