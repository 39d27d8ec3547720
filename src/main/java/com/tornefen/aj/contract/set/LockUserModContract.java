/*
 * Declares one edit screen for two kinds of lock holder: modLockUser takes a LockUserInfo and
 * modLockTemp a LockTemporaryInfo, yet both report through the single modSuccess callback.
 */
package com.tornefen.aj.contract.set;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.entity.LockUserInfo;

public interface LockUserModContract {

    interface View extends BaseView {

        void modSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void modLockUser(LockUserInfo info);

        void modLockTemp(LockTemporaryInfo info);
    }
}
