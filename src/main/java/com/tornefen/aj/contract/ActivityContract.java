/*
 * Pairs the activity-list view with its presenter: the presenter loads a page by number and the
 * view shows that page of ActivityInfo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.entity.DataNavPage;

public interface ActivityContract {

    interface View extends BaseView {

        void showActivity(DataNavPage<ActivityInfo> data);
    }

    interface Presenter extends BasePresenter<View> {

        void loadActivity(int pageNo);
    }
}
