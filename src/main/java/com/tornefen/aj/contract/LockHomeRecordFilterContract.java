/*
 * Pages through HomeLockLog records like the home record contract, but narrowed by a lock user and
 * a begin and end time. These filters are boxed Long, so each one can be null.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.HomeLockLog;

public interface LockHomeRecordFilterContract {

    interface View extends BaseView {

        void showRecord(DataNavPage<HomeLockLog> page);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Sent as lockUserId, bindTimeVal (the start) and endTimeVal; a null one is left out.
         */
        void loadRecord(Long lockUserId, Long begin, Long end, int page);
    }
}
