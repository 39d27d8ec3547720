/*
 * Declares an order detail screen whose presenter loads one LockSkuOrder by its long id, which the
 * view receives through showOrderDetail.
 */
package com.tornefen.aj.contract.order;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.LockSkuOrder;

public interface OrderDetailContract {

    interface View extends BaseView {

        void showOrderDetail(LockSkuOrder order);
    }

    interface Presenter extends BasePresenter<View> {

        void loadOrderDetail(long id);
    }
}
