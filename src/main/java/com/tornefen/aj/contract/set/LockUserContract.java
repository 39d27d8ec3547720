package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;

import java.util.List;

public interface LockUserContract {

    interface View extends BaseView {

        void showLockUser(List<LockUserInfo> info);

        void sosSuccess(ErrorVo errorVo);

        void deleteSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Users are listed by lockId; sos and delete take a whole LockUserInfo and answer through
         * sosSuccess and deleteSuccess.
         */
        void loadLockUser(String lockId);

        void sosLockUser(LockUserInfo info);

        void deleteLockUser(LockUserInfo info);
    }
}
