/*
 * Offers the same member list and actions as LockMemberFragment, but the actions come from swipe
 * menus on each row of a SwipeMenuRecyclerView instead of a tap dialog. MenuCreator builds the
 * right-side menu for a row's view type. MenuItemClickListener turns the tapped menu index into a
 * confirm dialog or the nickname editor, after checking the fragment's isAdmin and the row
 * member's isAdmin. ConfirmDialog hands the menu index back to onConfirm, which calls the
 * presenter with a HouseLockUserVo; results arrive through the MemberContract.View callbacks.
 * After an admin transfer, the adapter is rebuilt with the new isAdmin before the list reloads.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.contract.MemberContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.UserHouseLock;
import com.tornefen.aj.presenter.MemberPresenter;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.MemberUpdateActivity;
import com.tornefen.aj.ui.lock.adapter.LockMemberListAdapter;
import com.tornefen.aj.view.ConfirmDialog;
import com.tornefen.aj.view.MemberMenuDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 成员
 */
public class LockMemberFragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MemberContract.View,
        ConfirmDialog.ConfirmDialogListener, MemberMenuDialog.OnMemberMenuItemListener {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.mRootView)
    FrameLayout mRoot;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private LockMemberListAdapter adapter;
    private MemberContract.Presenter presenter;
    /**
     * Created once in initData and registered with the recycler view, like itemClickListener
     * below.
     */
    private MenuCreator menuCreator;
    private MenuItemClickListener itemClickListener;
    private long houseLockId;
    private boolean isExperience;
    /**
     * Read in initView, changed by a transfer. Together with the row member's isAdmin, it decides
     * whether swipe actions do anything beyond nickname editing.
     */
    private short isAdmin;
    private String remoteOpenModel;

    private MemberMenuDialog memberDialog;
    /**
     * Adapter index of the row whose swipe menu was last tapped; onConfirm, openUpdateMember and
     * deleteSuccess read it later.
     */
    private int position;
    private LockDeviceVo lockDevice;
    private LockOperateActivity operateActivity;

    /**
     * 菜单创建器
     */
    public class MenuCreator implements SwipeMenuCreator {
        /**
         * Builds menus by viewType. Type 1 gets transfer, nickname and delete. Types 3 and 4 add a
         * fourth remote open item, green for 3 and gray for 4. Type 2 gets only nickname, and any
         * other type gets no items. The item order fixes the menuPosition values
         * MenuItemClickListener checks; for example, delete is index 2 in types 1, 3 and 4.
         */
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {

            // Every item shares this width and fills the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
            if (viewType == 1) {
                // 设置编辑菜单项
                SwipeMenuItem updateItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_blue)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.transfer_admin));
                // Items go only into rightMenu, so the left menu stays empty.
                rightMenu.addMenuItem(updateItem);

                SwipeMenuItem editItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_yellow)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.edit_nickname));
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_red)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.delete));
                rightMenu.addMenuItem(deleteItem);
            } else if (viewType == 3) {
                // 设置编辑菜单项
                SwipeMenuItem updateItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_blue)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.transfer_admin));
                rightMenu.addMenuItem(updateItem);

                SwipeMenuItem editItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_yellow)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.edit_nickname));
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_red)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.delete));
                rightMenu.addMenuItem(deleteItem);

                SwipeMenuItem remoteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_green)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.remote_open));
                rightMenu.addMenuItem(remoteItem);
            } else if (viewType == 4) {
                // 设置编辑菜单项
                SwipeMenuItem updateItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_blue)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.transfer_admin));
                rightMenu.addMenuItem(updateItem);

                SwipeMenuItem editItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_yellow)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.edit_nickname));
                rightMenu.addMenuItem(editItem);

                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_red)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.delete));
                rightMenu.addMenuItem(deleteItem);

                // Same four items as viewType 3; only the remote item's background differs.
                SwipeMenuItem remoteItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_gray)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.remote_open));
                rightMenu.addMenuItem(remoteItem);
            } else if (viewType == 2) {
                // viewType 2 rows offer only nickname editing, at index 0.
                SwipeMenuItem editItem = new SwipeMenuItem(context)
                        .setBackground(R.drawable.selector_yellow)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setTextColor(Constants.COLOR_WHITE)
                        .setText(getResources().getString(R.string.edit_nickname));
                rightMenu.addMenuItem(editItem);
            }
        }

    }

    /**
     * 菜单item点击事件
     */
    private class MenuItemClickListener implements SwipeMenuItemClickListener {

        /**
         * Closes the menu, remembers the row in position, and dispatches by the tapped menu index.
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so it is not left open behind a dialog or the editor
            // activity.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧
            int adapterPosition = menuBridge.getAdapterPosition(); // 列表的item
            int menuPosition = menuBridge.getPosition(); // 选项菜单item

            // Stored before any check so the later confirm step and openUpdateMember act on this
            // row.
            position = adapterPosition;
            UserHouseLock member = adapter.getMembers().get(position);
            // Only taps with direction -1 are handled; every item MenuCreator adds sits in the
            // right menu.
            if (null == member || direction != -1) {
                return;
            }
            // Rows of the signed-in account are ignored, so the user cannot act on their own
            // entry.
            if (null == adapter || null == adapter.getMembers() || CommonUtils.isCurrentAccount(member.getMobile())) {
                return;
            }
            // The full actions apply only when this user is admin and the row member is not. Then
            // indexes 0, 2 and 3 go through ConfirmDialog with the index as id, and 1 opens the
            // nickname editor. Any other combination opens the nickname editor; for example, a
            // non-admin tapping the single item at index 0 of a viewType 2 row.
            if (isAdmin == 1 && member.getIsAdmin() != 1) {
                if (menuPosition == 0) {
                    showConfirmDialog(menuPosition, getString(R.string.confirm_transfer));
                } else if (menuPosition == 1) {
                    openUpdateMember();
                } else if (menuPosition == 2) {
                    showConfirmDialog(menuPosition, getString(R.string.confirm_delete));
                } else if (menuPosition == 3) {
                    // No remoteOpenModel gives a no-permission toast; otherwise the prompt depends
                    // on whether the member's remoteOpen is 1.
                    if (TextUtils.isEmpty(remoteOpenModel)) {
                        showToast(getString(R.string.no_permission));
                    } else {
                        if (member.getRemoteOpen() != null && member.getRemoteOpen() == 1) {
                            showConfirmDialog(menuPosition, getString(R.string.confirm_remote_close));
                        } else {
                            showConfirmDialog(menuPosition, getString(R.string.confirm_remote));
                        }
                    }
                }
            } else {
                openUpdateMember();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return for request code 2, the code openUpdateMember uses, reloads the
        // list.
        if (Activity.RESULT_OK == resultCode) {
            if (2 == requestCode) {
                // 修改昵称成功
                onRefresh();
            }
        }
    }

    private void showConfirmDialog(int itemId, String title) {
        // The menu index is passed as itemId, so onConfirm receives 0, 2 or 3 rather than view
        // ids.
        ConfirmDialog dialog = ConfirmDialog.getInstance();
        dialog.show((Activity) context, itemId);
        dialog.setMessage(title);
        dialog.setListener(this);
    }

    @Override
    public void showMessage(String message, String emptyMessage) {
        // Only emptyMessage is shown; the loading view and the refresh spinner are stopped as
        // well.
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

        // All other fields come from this extra; isAdmin starts as the device's admin flag when
        // the fragment opens.
        lockDevice = (LockDeviceVo) getActivity().getIntent().getSerializableExtra("object");
        if (null == lockDevice) {
            return;
        }
        houseLockId = lockDevice.getHouseLockId();
        isExperience = CommonUtils.isShortFlagSet(lockDevice.getIsExperience());
        isAdmin = lockDevice.getIsAdmin();
        remoteOpenModel = lockDevice.getRemoteOpenModel();
        presenter = new MemberPresenter();
    }

    @Override
    protected void initData() {
        super.initData();

        // In experience mode the list is hidden, and the adapter, creator, listener and dialog
        // stay null; onResume then skips the load.
        if (isExperience) {
            ViewUtils.setVisible(mSwipeRefresh, false);
        } else {
            // Kept so transferSuccess can flip the activity's permissionType.
            operateActivity = (LockOperateActivity) getContext();
            LinearLayoutManager manager = new LinearLayoutManager(context);
            mRecyclerView.setLayoutManager(manager);
            mSwipeRefresh.setOnRefreshListener(this);
            // The null checks register one creator and one click listener per fragment instance,
            // even if initData runs more than once.
            if (menuCreator == null) {
                menuCreator = new MenuCreator();
                mRecyclerView.setSwipeMenuCreator(menuCreator);
            }

            if (itemClickListener == null) {
                itemClickListener = new MenuItemClickListener();
                mRecyclerView.setSwipeMenuItemClickListener(itemClickListener);
            }

            // The adapter receives isAdmin and remoteOpenModel when it is built, which is why
            // transferSuccess creates a new one instead of changing this one.
            adapter = new LockMemberListAdapter(getActivity(), isAdmin, remoteOpenModel);
            mRecyclerView.setAdapter(adapter);

            memberDialog = new MemberMenuDialog();
            memberDialog.setListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // The result arrives in showMember, showMessage or showError.
        presenter.loadMember(houseLockId);
    }

    private void hideRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onConfirm(int itemId) {
        // No adapter or no members means nothing to act on, so it returns before the loading view
        // appears.
        if (null == adapter || adapter.getMembers().isEmpty() || adapter.getMembers().size() <= 0) {
            return;
        }
        UserHouseLock member = adapter.getMembers().get(position);
        if (null == member) {
            return;
        }
        getLoadingView().show();
        HouseLockUserVo vo = new HouseLockUserVo();
        vo.setHouseLockId(houseLockId);
        vo.setDstMobile(member.getMobile());
        // itemId is the swipe menu index: 0 transfers, 2 deletes and 3 switches remote opening.
        // Index 1 never arrives here because nickname editing skips the dialog.
        if (itemId == 0) {  // 转让
            presenter.transferMember(vo);
        } else if (itemId == 2) { // 删除
            presenter.deleteMember(vo);
        } else if (itemId == 3) { // 开关
            // remoteOpen 1 sends remoteClose; any other value or null sends remoteOpen.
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
        // Replaces the adapter's members with the loaded list.
        adapter.setMembers(members);
        hideRefresh();
    }

    @Override
    public void deleteSuccess(ErrorVo vo) {
        // Removes the row locally at the stored index instead of reloading.
        adapter.removeMember(position);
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
        // The swipe menus and actions follow the new role.
        isAdmin = operateActivity.permissionType;
        adapter = new LockMemberListAdapter(getActivity(), isAdmin, remoteOpenModel);
        mRecyclerView.setAdapter(adapter);
        // The new adapter gets its members from this reload through showMember.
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
        // Returns when the list is missing or empty; otherwise the member at the stored position
        // goes to MemberUpdateActivity under "object".
        if (null == adapter || adapter.getMembers().isEmpty() || adapter.getMembers().size() <= 0) {
            return;
        }
        UserHouseLock member = adapter.getMembers().get(position);
        Intent intent = new Intent(context, MemberUpdateActivity.class);
        intent.putExtra("object", member);
        // Request code 2 matches the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onItemClick(int itemId) {
        // Actions come from the swipe menu instead.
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
        // detached again in onStop().
        presenter.attachView(this);
        // Skipped in experience mode, where no adapter exists to receive the members.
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
