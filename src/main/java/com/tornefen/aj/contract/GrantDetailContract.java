/*
 * Loads one LockGrant by its id for display and revokes a grant, each presenter call answered by
 * its own view callback.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockGrant;

public interface GrantDetailContract {

    interface View extends BaseView {

        void showGrantDetail(LockGrant lockGrant);

        void revokeSuccess(ErrorVo result);
    }

    interface Presenter extends BasePresenter<View> {

        void loadGrantDetail(long grantId);

        void revoke(LockGrant lockGrant);
    }
}
