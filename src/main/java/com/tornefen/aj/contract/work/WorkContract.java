/*
 * Declares a work order list screen: loadWork takes no arguments and the view receives a plain,
 * unpaged LockWorkOrder list through showWork.
 */
package com.tornefen.aj.contract.work;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.LockWorkOrder;

import java.util.List;

public interface WorkContract {

    interface View extends BaseView {

        void showWork(List<LockWorkOrder> data);
    }

    interface Presenter extends BasePresenter<View> {

        void loadWork();
    }
}
