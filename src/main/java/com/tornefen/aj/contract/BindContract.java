/*
 * Pairs a view told when a lock bind succeeds with a presenter that sends a LockLog to bind a
 * lock, the result arriving as an ErrorVo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockLog;

public interface BindContract {

    interface View extends BaseView {

        void bindSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void lockBind(LockLog lockLog);
    }
}
