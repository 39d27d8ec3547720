/*
 * Shows the members of one house lock in a pull-to-refresh list. The user can transfer admin
 * rights, delete a member, switch remote opening or edit a nickname. initView reads the
 * LockDeviceVo from the activity's "object" extra, initData builds the list, and onResume attaches
 * the MemberPresenter and asks it to load; results come back through the MemberContract.View
 * methods. A tapped row is stored in position and selectedMember. MemberMenuDialog reports the
 * chosen button to onItemClick(int), and ConfirmDialog hands that button id to onConfirm, which
 * builds a HouseLockUserVo and calls the presenter. Each success callback hides the loading view,
 * then reloads the list or removes the row.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.MemberContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.UserHouseLock;
import com.tornefen.aj.presenter.MemberPresenter;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.MemberUpdateActivity;
import com.tornefen.aj.ui.lock.adapter.LockMemberAdapter;
import com.tornefen.aj.view.ConfirmDialog;
import com.tornefen.aj.view.MemberMenuDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 成员
 */
public class LockMemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MemberContract.View,
        ConfirmDialog.ConfirmDialogListener, MemberMenuDialog.OnMemberMenuItemListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRootView)
    FrameLayout mRoot;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private LockMemberAdapter adapter;
    private MemberContract.Presenter presenter;
    private long houseLockId;
    private boolean isExperience;
    private String remoteOpenModel;

    private MemberMenuDialog memberDialog;
    /**
     * Adapter index of the last tapped row; onConfirm and deleteSuccess read the member at this
     * index after the dialogs return.
     */
    private int position;
    /**
     * Member of the last tapped row, used for the nickname editor and for choosing between the
     * remote open and close prompts.
     */
    private UserHouseLock selectedMember;
    /**
     * Device passed in by the activity; it is also handed to MemberMenuDialog and gets the new
     * admin flag after a transfer.
     */
    private LockDeviceVo lockDevice;
    private LockOperateActivity operateActivity;

    public static LockMemberFragment newInstance() {
        return new LockMemberFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 2, the code openUpdateMember starts MemberUpdateActivity
        // with, reloads the list; a cancelled edit leaves it as it is.
        if (Activity.RESULT_OK == resultCode) {
            if (2 == requestCode) {
                // 修改昵称成功
                onRefresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Stored before the dialog opens so the later confirm step works on the same row. Rows
        // whose mobile is the current account get no menu, so the user cannot act on their own
        // entry.
        this.position = position;
        selectedMember = (UserHouseLock) adapter.getData().get(position);
        if (selectedMember != null && !CommonUtils.isCurrentAccount(selectedMember.getMobile())) {
            memberDialog.show(getActivity(), lockDevice, selectedMember);
        }
    }

    @Override
    public void showMessage(String message, String emptyMessage) {
        // Only emptyMessage is put on the root view; the loading view and the refresh spinner are
        // also stopped so the screen does not stay in a loading state.
        showMessage(mRoot, emptyMessage);
        getLoadingView().dismiss();
        hideRefresh();
    }

    @Override
    public void showError(Throwable e) {
        // Same cleanup as showMessage, after the error is shown on the root view.
        showError(mRoot, e);
        getLoadingView().dismiss();
        hideRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    protected void initView() {
        super.initView();

        // Every other field set here comes from this LockDeviceVo; isExperience is the device's
        // experience flag as read by CommonUtils.isShortFlagSet.
        lockDevice = (LockDeviceVo) getActivity().getIntent().getSerializableExtra("object");
        if (null == lockDevice) {
            return;
        }
        houseLockId = lockDevice.getHouseLockId();
        isExperience = CommonUtils.isShortFlagSet(lockDevice.getIsExperience());
        remoteOpenModel = lockDevice.getRemoteOpenModel();
        presenter = new MemberPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        // In experience mode the list is hidden, and operateActivity, adapter and memberDialog
        // stay null; onResume() skips loading members for this mode.
        if (isExperience) {
            ViewUtils.setVisible(mSwipeRefresh, false);
        } else {
            // The hosting activity is kept so transferSuccess can flip its permissionType.
            operateActivity = (LockOperateActivity) getContext();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(manager);
            mSwipeRefresh.setOnRefreshListener(this);

            adapter = new LockMemberAdapter();
            adapter.setOnItemClickListener(this);

            mRecyclerView.setAdapter(adapter);

            memberDialog = new MemberMenuDialog();
            memberDialog.setListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // Serves both the swipe gesture and the reload after each change; the result arrives in
        // showMember, showMessage or showError.
        presenter.loadMember(houseLockId);
    }

    /**
     * Called by every load result, so the pull-to-refresh spinner stops however the load ended.
     */
    private void hideRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void showConfirmDialog(int itemId, String title) {
        // The itemId given to show is the button id that onConfirm later branches on; registering
        // this fragment as listener routes the confirmation back here.
        ConfirmDialog dialog = ConfirmDialog.getInstance();
        dialog.show((Activity) context, itemId);
        dialog.setMessage(title);
        dialog.setListener(this);
    }

    @Override
    public void onConfirm(int itemId) {
        // Returns before the loading view is shown when there is no adapter, as in experience
        // mode, or no members to pick from.
        if (null == adapter || adapter.getData().isEmpty() || adapter.getData().size() <= 0) {
            return;
        }
        // The member is read again by the stored position rather than taken from selectedMember.
        UserHouseLock member = adapter.getData().get(position);
        if (null == member) {
            return;
        }
        // Shown before the request; the success callbacks, showMessage and showError dismiss it.
        getLoadingView().show();
        HouseLockUserVo vo = new HouseLockUserVo();
        vo.setHouseLockId(houseLockId);
        vo.setDstMobile(member.getMobile());
        if (itemId == R.id.btn_transfer) {  // 转让
            presenter.transferMember(vo);
        } else if (itemId == R.id.btn_delete) { // 删除
            presenter.deleteMember(vo);
        } else if (itemId == R.id.btn_open) { // 开关
            // A remoteOpen value of 1 sends remoteClose, and any other value or null sends
            // remoteOpen, so the button switches the member's current state.
            Short state = member.getRemoteOpen();
            if (state != null && 1 == state) {
                presenter.remoteClose(vo);
            } else {
                presenter.remoteOpen(vo);
            }
        }
    }

    @Override
    public void showMember(List<UserHouseLock> members) {
        // Replaces the whole list with the loaded members.
        adapter.setNewData(members);
        hideRefresh();
    }

    @Override
    public void deleteSuccess(ErrorVo vo) {
        // The row is removed locally at the stored position instead of reloading the list.
        adapter.remove(position);
        getLoadingView().dismiss();
    }

    @Override
    public void transferSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        showToast(getString(R.string.transfer_success));

        // 转移成功后更换设备管理员,刷新列表
        if (operateActivity.permissionType == 1) {
            operateActivity.permissionType = 0;
        } else {
            operateActivity.permissionType = 1;
        }
        // Writing it into lockDevice matters because this same object is handed to
        // memberDialog.show on the next tap.
        lockDevice.setIsAdmin(operateActivity.permissionType);
        onRefresh();
    }

    @Override
    public void remoteOpenSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        showToast(getString(R.string.opera_success));
        // Reload so the row shows the member's new remote open state.
        onRefresh();
    }

    @Override
    public void remoteCloseSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        showToast(getString(R.string.opera_success));
        onRefresh();
    }

    private void openUpdateMember() {
        if (selectedMember != null) {
            // Request code 2 is what onActivityResult checks to reload after a nickname change.
            Intent intent = new Intent(context, MemberUpdateActivity.class);
            intent.putExtra("object", selectedMember);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    public void onItemClick(int itemId) {

        // Nickname editing opens MemberUpdateActivity at once. Transfer, delete and remote open
        // first ask for confirmation, and onConfirm then performs them.
        switch (itemId) {
            case R.id.btn_transfer:
                showConfirmDialog(itemId, getString(R.string.confirm_transfer));
                break;
            case R.id.btn_nick:
                openUpdateMember();
                break;
            case R.id.btn_delete:
                showConfirmDialog(itemId, getString(R.string.confirm_delete));
                break;
            case R.id.btn_open:
                // With no remoteOpenModel on the device, the remote action is refused with a
                // toast. Otherwise the prompt depends on the member: remoteOpen 1 asks to close,
                // and anything else asks to open.
                if (TextUtils.isEmpty(remoteOpenModel)) {
                    showToast(getString(R.string.no_permission));
                } else {
                    if (selectedMember.getRemoteOpen() != null && selectedMember.getRemoteOpen() == 1) {
                        showConfirmDialog(itemId, getString(R.string.confirm_remote_close));
                    } else {
                        showConfirmDialog(itemId, getString(R.string.confirm_remote));
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is attached before the load, so its callbacks reach this view. It is
        // detached again in onStop(), and the list reloads each time onResume() runs.
        presenter.attachView(this);
        if (!isExperience) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with attachView in onResume.
        presenter.detachView();
    }
}
