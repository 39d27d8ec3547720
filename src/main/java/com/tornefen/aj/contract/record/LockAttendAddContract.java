/*
 * Declares a form that submits a whole LockAttendOrder through addAttend, with the view's
 * addSuccess callback receiving the result as an ErrorVo.
 */
package com.tornefen.aj.contract.record;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockAttendOrder;

public interface LockAttendAddContract {

    interface View extends BaseView {

        void addSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void addAttend(LockAttendOrder order);
    }
}
