/*
 * Loads one NewsInfo by its contentId and hands it to the view through showNewsDetail.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.NewsInfo;

public interface NewsDetailContract {

    interface View extends BaseView {

        void showNewsDetail(NewsInfo news);
    }

    interface Presenter extends BasePresenter<View> {

        void loadNewsDetail(long contentId);
    }
}
