/*
 * Pages through LockLog records by page number and hands each page to the view as a DataNavPage of
 * LockLog.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockLog;

public interface LockRecordContract {

    interface View extends BaseView {

        void showRecord(DataNavPage<LockLog> page);
    }

    interface Presenter extends BasePresenter<View> {

        void loadRecord(int navPage);
    }
}
