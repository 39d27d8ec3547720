/*
 * Manages the members of one house lock. The presenter loads them by houseLockId as a list of
 * UserHouseLock, and it deletes, transfers, remotely opens or remotely closes a member, each
 * action taking a HouseLockUserVo. Every action has its own view callback carrying an ErrorVo.
 */
package com.tornefen.aj.contract;

import com.tornefen.aj.base.BasePresenter;
import com.tornefen.aj.base.BaseView;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.entity.UserHouseLock;

import java.util.List;

public interface MemberContract {

    interface View extends BaseView {

        void showMember(List<UserHouseLock> members);

        void deleteSuccess(ErrorVo vo);

        void transferSuccess(ErrorVo vo);

        void remoteOpenSuccess(ErrorVo vo);

        void remoteCloseSuccess(ErrorVo vo);
    }

    interface Presenter extends BasePresenter<View> {

        void loadMember(long houseLockId);

        void deleteMember(HouseLockUserVo houseLockUserVo);

        void transferMember(HouseLockUserVo houseLockUserVo);

        void remoteOpen(HouseLockUserVo houseLockUserVo);

        void remoteClose(HouseLockUserVo houseLockUserVo);
    }
}
