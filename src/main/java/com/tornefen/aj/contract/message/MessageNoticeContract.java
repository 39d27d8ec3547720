/*
 * Declares a paged notice list: the presenter loads a page by its current number and reads or
 * deletes one detail by id, while the view shows a DataNavPage of MsgDetail and gets an ErrorVo
 * after deletes.
 */
package com.tornefen.aj.contract.message;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.MsgDetail;

public interface MessageNoticeContract {

    interface View extends BaseView {

        void showData(DataNavPage<MsgDetail> data);

        void deleteSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadData(int current);

        void readData(Long detailId);

        void deleteData(Long detailId);
    }
}
