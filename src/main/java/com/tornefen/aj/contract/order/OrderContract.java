/*
 * Declares an order list screen: loadOrder takes no arguments and the view receives a plain,
 * unpaged LockSkuOrder list through showOrder.
 */
package com.tornefen.aj.contract.order;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.LockSkuOrder;

import java.util.List;

public interface OrderContract {

    interface View extends BaseView {

        void showOrder(List<LockSkuOrder> data);
    }

    interface Presenter extends BasePresenter<View> {

        void loadOrder();
    }
}
