/*
 * Declares a work order detail screen: loadWorkDetail needs both a long id and a short status, and
 * bindWork submits a whole LockWorkOrder, answered by bindSuccess with an ErrorVo.
 */
package com.tornefen.aj.contract.work;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockWorkOrder;

public interface WorkDetailContract {

    interface View extends BaseView {

        void showWorkDetail(LockWorkOrder work);

        void bindSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadWorkDetail(long id, short status);

        void bindWork(LockWorkOrder work);
    }
}
