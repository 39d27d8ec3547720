/*
 * Lets a screen submit a LockGrant through its presenter and hear back through grantSuccess with
 * an ErrorVo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockGrant;

public interface GrantContract {

    interface View extends BaseView {

        void grantSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void lockGrant(LockGrant lockGrant);
    }
}
