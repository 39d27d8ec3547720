/*
 * Declares a paged attendance record list: loadData takes the current page number and showData
 * receives a DataNavPage of LockAttendOrder together with its page info.
 */
package com.tornefen.aj.contract.record;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.LockAttendOrder;

public interface RecordAttendContract {

    interface View extends BaseView {

        void showData(DataNavPage<LockAttendOrder> data);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(int current);
    }
}
