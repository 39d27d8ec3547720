/*
 * Lists a lock's users with swipe menus on each row instead of the popup menus of
 * LockUserActivity. MenuCreator builds each row's buttons according to its view type.
 * ItemClickListener saves the row's adapter position in `position` and treats button index 0 as
 * SOS, 1 as edit and 2 as delete. onConfirm sends the request for the row at `position`, and
 * deleteSuccess removes that row locally instead of reloading. The presenter is attached in
 * onResume and detached in onStop.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.contract.set.LockUserContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.presenter.LockUserPresenter;
import com.tornefen.aj.ui.lock.adapter.MemberAdapter;
import com.tornefen.aj.view.ConfirmDialog;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

public class LockUserActivity1 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LockUserContract.View,
        ConfirmDialog.ConfirmDialogListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;

    private String lockId;
    private LockUserContract.Presenter presenter;
    private boolean hasPermission;
    /**
     * Adapter position of the last clicked swipe-menu row. Editing, onConfirm and
     * deleteSuccess all read it.
     */
    private int position;
    /**
     * Shared by the add and edit launches. onActivityResult reloads on any RESULT_OK whatever the
     * code.
     */
    private static int requestCode = 0;
    private MemberAdapter adapter;
    private MenuCreator menuCreator;
    private ItemClickListener itemClickListener;

    /**
     * The tag passed here is the swipe button index, and onConfirm branches on it: 0 means SOS and
     * 2 means delete.
     */
    private void showConfirmDialog(int tag, String content) {
        ConfirmDialog dialog = ConfirmDialog.getInstance();
        dialog.show(activity, tag);
        dialog.setMessage(content);
        dialog.setListener(this);
    }

    /**
     * The order of the addMenuButton calls sets each button's index, which ItemClickListener reads
     * as menuPosition. Types 1 and 2 differ only in the SOS button's background, which is yellow
     * or gray.
     */
    public class MenuCreator implements SwipeMenuCreator {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            /* 0=仅修改昵称, 1和2=SOS、修改昵称、删除三个菜单*/
            if (viewType == 0) {
                addMenuButton(rightMenu, R.drawable.selector_gray, R.string.edit_nickname);
            } else if (viewType == 1) {
                addMenuButton(rightMenu, R.drawable.selector_yellow, R.string.sos_set);
                addMenuButton(rightMenu, R.drawable.selector_gray, R.string.edit_nickname);
                addMenuButton(rightMenu, R.drawable.selector_red, R.string.delete);
            } else if (viewType == 2) {
                addMenuButton(rightMenu, R.drawable.selector_gray, R.string.sos_set);
                addMenuButton(rightMenu, R.drawable.selector_gray, R.string.edit_nickname);
                addMenuButton(rightMenu, R.drawable.selector_red, R.string.delete);
            }
        }
    }

    private void addMenuButton(SwipeMenu rightMenu, int backgroundRes, int textRes) {
        // Each button has a fixed width taken from a dimension resource and white text.
        int width = getResources().getDimensionPixelSize(R.dimen.delete_width);
        SwipeMenuItem menuItem = new SwipeMenuItem(activity);
        menuItem.setBackground(backgroundRes);
        menuItem.setWidth(width);
        // The button takes the item's full height.
        menuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        menuItem.setTextColor(Constants.COLOR_WHITE);
        menuItem.setText(getResources().getString(textRes));
        rightMenu.addMenuItem(menuItem);
    }

    private void hideRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void editSelectedUser() {
        // Reads the row at `position` as last set by ItemClickListener. An empty member list does
        // nothing.
        if (adapter != null && !adapter.getMembers().isEmpty() && adapter.getMembers().size() > 0) {
            LockUserInfo value = adapter.getMembers().get(position);
            LockUserEditActivity.Launcher.start(activity, value, requestCode);
        }
    }

    private void addHeader() {
        // The header is added only while none exists, so running this again does not stack a
        // second header.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.layout_record_header, null);
        int headCount = mRecyclerView.getHeaderItemCount();
        if (headCount <= 0)
            mRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void showMessage(String errorCode, String msg) {
        showMessage(mRootView, msg);
        getLoadingView().dismiss();
        hideRefresh();
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
        getLoadingView().dismiss();
        hideRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadLockUser(lockId);
    }

    @Override
    public void onConfirm(int tag) {
        // Tag 0 toggles SOS, tag 2 deletes, and any other tag sends nothing, even though the
        // loading view has already been shown. The request carries lockUserId, not the userId used
        // by LockUserActivity.
        if (adapter != null && !adapter.getMembers().isEmpty() && adapter.getMembers().size() > 0) {
            LockUserInfo lockUserInfo = adapter.getMembers().get(position);
            getLoadingView().show();
            LockUserInfo info = new LockUserInfo();
            info.setLockId(lockUserInfo.getLockId());
            info.setLockUserId(lockUserInfo.getLockUserId());
            if (tag == 0) {
                // A stored 1 sends 0, and a null, 0 or any other value sends 1.
                Short code = lockUserInfo.getSosSet();
                if (null != code && 1 == code) {
                    info.setSosSet((short) 0);
                } else {
                    info.setSosSet((short) 1);
                }
                presenter.sosLockUser(info);
            } else if (tag == 2) {
                presenter.deleteLockUser(info);
            }
        }
    }

    @Override
    public void deleteSuccess(ErrorVo vo) {
        adapter.removeMember(position);
        getLoadingView().dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView() {
        super.initView();
        lockId = getIntent().getStringExtra("lockId");
        hasPermission = getIntent().getBooleanExtra("flag", false);
        presenter = new LockUserPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setTitleView(getString(R.string.set_family));
        titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        titleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setRightBox(R.mipmap.ic_add);
        titleView.setRightBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasPermission) {
                    LockUserAddActivity.Launcher.start(activity, lockId, requestCode);
                } else {
                    showToast(getString(R.string.no_permission));
                }
            }
        });

        mSwipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(manager);
        // The null checks set the swipe creator and the click listener only once per activity
        // instance.
        if (menuCreator == null) {
            menuCreator = new MenuCreator();
            mRecyclerView.setSwipeMenuCreator(menuCreator);
        }
        if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
            mRecyclerView.setSwipeMenuItemClickListener(itemClickListener);
        }
        // 添加头布局
        addHeader();

        // The permission flag goes to the adapter as well as to the click listener.
        adapter = new MemberAdapter(activity, hasPermission);
        mRecyclerView.setAdapter(adapter);

        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showLockUser(List<LockUserInfo> user) {
        // Replaces the adapter's members and stops the refresh spinner.
        adapter.setMembers(user);
        hideRefresh();
    }

    @Override
    public void sosSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        // Shows the server's message and reloads so the row shows its new SOS state.
        showToast(vo.getMsg());
        onRefresh();
    }

    private class ItemClickListener implements SwipeMenuItemClickListener {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before anything else, so it is already shut when a dialog or the
            // edit screen opens.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item
            // 的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Stored in the activity's field, because onConfirm, editSelectedUser and
            // deleteSuccess all read it later.
            position = adapterPosition;
            LockUserInfo lockUserInfo = adapter.getMembers().get(position);
            if (lockUserInfo != null) {
                // Only right-side menus are handled, and clicks on a left menu do nothing. Without
                // permission, every button opens the nickname editor.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                    if (hasPermission) {
                        // menuPosition is also passed as the dialog tag checked in
                        // onConfirm.
                        if (menuPosition == 0) {
                            Short code = lockUserInfo.getSosSet();
                            if (null != code && 1 == code) {
                                showConfirmDialog(menuPosition, getString(R.string.confirm_sos_close));
                            } else {
                                showConfirmDialog(menuPosition, getString(R.string.confirm_sos_open));
                            }
                        } else if (menuPosition == 1) {
                            editSelectedUser();
                        } else if (menuPosition == 2) {
                            showConfirmDialog(menuPosition, getString(R.string.confirm_delete));
                        }
                    } else {
                        editSelectedUser();
                    }
                }
            }
        }
    }

}
