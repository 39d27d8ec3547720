/*
 * Loads grants one page at a time by page number; the view receives each page as a DataNavPage of
 * LockGrant.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockGrant;

public interface GrantListContract {

    interface View extends BaseView {

        void showGrant(DataNavPage<LockGrant> dataNavPage);
    }

    interface Presenter extends BasePresenter<View> {

        void loadGrant(int pageNo);
    }
}
