/*
 * Requests a remote lock opening from a LockRemoteOpen and reports the ErrorVo to the view through
 * remoteSuccess.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockRemoteOpen;

public interface RemoteContract {

    interface View extends BaseView {

        void remoteSuccess(ErrorVo errorVo);
    }

    interface Presenter extends BasePresenter<View> {

        void remoteOpen(LockRemoteOpen remote);
    }
}
