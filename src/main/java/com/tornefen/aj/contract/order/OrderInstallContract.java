/*
 * Declares an install step: the presenter takes a whole LockWorkOrder, and the view's
 * installSuccess callback receives the result as an ErrorVo.
 */
package com.tornefen.aj.contract.order;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockWorkOrder;

public interface OrderInstallContract {

    interface View extends BaseView {

        void installSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void install(LockWorkOrder data);
    }
}
