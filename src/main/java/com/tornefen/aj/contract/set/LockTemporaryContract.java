package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;

import java.util.List;

public interface LockTemporaryContract {

    interface View extends BaseView {

        void showData(List<LockTemporaryInfo> info);

        void addSuccess(ErrorVo errorVo);

        void deleteSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Listing is keyed by lockId, while add and delete take the whole LockTemporaryInfo, and
         * each answers through its own callback.
         */
        void loadData(String lockId);

        void addLockTemp(LockTemporaryInfo info);

        void deleteLockTemp(LockTemporaryInfo info);
    }

}
