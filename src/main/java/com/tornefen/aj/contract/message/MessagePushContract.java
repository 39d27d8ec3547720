/*
 * Declares a paged push-message list: loadData takes the current page number, readData and
 * deleteData take a detail id, and only deletes have a view callback, alongside showData for the
 * AppPushDetail page.
 */
package com.tornefen.aj.contract.message;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.AppPushDetail;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;

public interface MessagePushContract {

    interface View extends BaseView {

        void showData(DataNavPage<AppPushDetail> data);

        void deleteSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(int current);

        void readData(Long detailId);

        void deleteData(Long detailId);
    }
}
