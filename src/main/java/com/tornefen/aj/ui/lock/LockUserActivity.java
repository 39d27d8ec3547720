/*
 * Shows the users of one lock in a pull-to-refresh list and lets the user edit, delete or toggle
 * SOS for a picked entry. A row click stores the entry in selectedUser and opens the OptionsMenu.
 * Its delete action opens a PopupMenu to choose what to delete and then a ConfirmDialog, while its
 * SOS action goes straight to the dialog. onConfirm fills pendingUser with the entry's ids and
 * sends it to the presenter, and each success callback reloads the whole list. The presenter is
 * attached in onResume and detached in onStop, so its results reach this view only between those
 * two calls.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.set.LockUserContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.presenter.LockUserPresenter;
import com.tornefen.aj.ui.lock.adapter.FamilyAdapter;
import com.tornefen.aj.view.ConfirmDialog;
import com.tornefen.aj.view.OptionsMenu;
import com.tornefen.aj.view.PopupMenu;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LockUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LockUserContract.View,
        ConfirmDialog.ConfirmDialogListener, PopupMenu.OnDeleteOptionListener, OptionsMenu.OnMenuActionListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from the "lockId" intent extra in initView and sent with every load request.
     */
    private String lockId;

    private LockUserContract.Presenter presenter;
    private LockUserInfo selectedUser;
    /**
     * Read from the "flag" extra and false when it is absent. Without it the add button only shows
     * a toast. It is also passed to OptionsMenu.show for each clicked row.
     */
    private boolean hasPermission;
    private int position;
    /**
     * Shared by the add and edit launches. onActivityResult does not check it and reloads on any
     * RESULT_OK.
     */
    private static int requestCode = 0;

    private OptionsMenu optionsMenu;
    private FamilyAdapter adapter;
    /**
     * Request object built in steps. It is created when delete or SOS is picked, gets its delete
     * flags in onDeleteOption, and gets lock and user ids in onConfirm.
     */
    private LockUserInfo pendingUser;
    private PopupMenu popupMenu;

    /**
     * The tag comes back unchanged in onConfirm, where R.id.btn_sos chooses the SOS request and
     * any other tag chooses delete.
     */
    private void showConfirmDialog(int tag, String content) {
        ConfirmDialog dialog = ConfirmDialog.getInstance();
        dialog.show(activity, tag);
        dialog.setMessage(content);
        dialog.setListener(this);
    }

    /**
     * Called on every success and error path, so the spinner stops whether the load worked or
     * failed.
     */
    private void hideRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void editSelectedUser() {
        LockUserEditActivity.Launcher.start(activity, selectedUser, requestCode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        selectedUser = (LockUserInfo) adapter.getData().get(position);
        optionsMenu.show(activity, hasPermission, selectedUser);
    }

    @Override
    public void showMessage(String errorCode, String msg) {
        // Both failure paths also dismiss the loading view shown by onConfirm, so a failed request
        // does not leave the screen blocked.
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
        if (selectedUser != null) {
            getLoadingView().show();
            pendingUser.setLockId(selectedUser.getLockId());
            pendingUser.setUserId(selectedUser.getUserId());
            if (tag == R.id.btn_sos) {
                // The request always carries the opposite of the current state. A stored 1 sends
                // 0, and a null, 0 or any other value sends 1.
                Short code = selectedUser.getSosSet();
                if (null != code && 1 == code) {
                    pendingUser.setSosSet((short) 0);
                } else {
                    pendingUser.setSosSet((short) 1);
                }
                presenter.sosLockUser(pendingUser);
            } else {
                presenter.deleteLockUser(pendingUser);
            }
        }
    }

    @Override
    public void deleteSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        showToast(activity.getResources().getString(R.string.opera_success));
        onRefresh();
    }

    @Override
    public void onMenuAction(int tag) {
        switch (tag) {
            case R.id.btn_nick:
                editSelectedUser();
                break;
            case R.id.btn_delete:
                // A new object for each delete, so flags from an earlier request are not carried
                // over.
                pendingUser = new LockUserInfo();
                // The popup is anchored to the options menu's view and offset by that view's
                // measured width and height, negated.
                popupMenu.showAt(optionsMenu.getMenuView(), -optionsMenu.getMenuView()
                        .getMeasuredWidth(), -optionsMenu.getMenuView().getMeasuredHeight());
                break;
            case R.id.btn_sos:
                // SOS also gets a new object. onConfirm sets its ids and the new SOS value.
                pendingUser = new LockUserInfo();
                Short code = selectedUser.getSosSet();
                // The dialog text follows the current state: a stored 1 asks to close SOS, and
                // anything else asks to open it.
                if (null != code && 1 == code) {
                    showConfirmDialog(tag, getString(R.string.confirm_sos_close));
                } else {
                    showConfirmDialog(tag, getString(R.string.confirm_sos_open));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDeleteOption(int tag) {
        switch (tag) {
            case R.id.delete_user:
                pendingUser.setIsDelAll((short) 1);
                break;
            case R.id.delete_finger:
                pendingUser.setIsDelAll((short) 0);
                pendingUser.setIsFinger((short) 1);
                pendingUser.setIsPwd((short) 0);
                pendingUser.setIsCard((short) 0);
                break;
            case R.id.delete_pwd:
                pendingUser.setIsDelAll((short) 0);
                pendingUser.setIsFinger((short) 0);
                pendingUser.setIsPwd((short) 1);
                pendingUser.setIsCard((short) 0);
                break;
            case R.id.delete_card:
                pendingUser.setIsDelAll((short) 0);
                pendingUser.setIsFinger((short) 0);
                pendingUser.setIsPwd((short) 0);
                pendingUser.setIsCard((short) 1);
                break;

            default:
                break;
        }
        optionsMenu.dismissMenu();
        showConfirmDialog(tag, getString(R.string.confirm_delete));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView() {
        super.initView();
        // These keys must match the ones Launcher.start puts into the intent.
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
        // The add screen is opened for a result, so a successful add comes back through
        // onActivityResult and reloads the list.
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

        adapter = new FamilyAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        optionsMenu = new OptionsMenu();
        optionsMenu.setOnMenuActionListener(this);

        popupMenu = new PopupMenu(activity);
        popupMenu.setOnDeleteOptionListener(this);
        // First load. Its result arrives through showLockUser once the presenter is attached in
        // onResume.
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
        adapter.setNewData(user);
        hideRefresh();
    }

    @Override
    public void sosSuccess(ErrorVo vo) {
        getLoadingView().dismiss();
        showToast(vo.getMsg());
        onRefresh();
    }

    public static class Launcher {
        /**
         * Uses startActivity, not startActivityForResult, so the screen that opens this one gets
         * no result back.
         */
        public static void start(Activity context, String lockId, boolean hasPermission) {
            Intent intent = new Intent(context, LockUserActivity.class);
            intent.putExtra("lockId", lockId);
            intent.putExtra("flag", hasPermission);
            context.startActivity(intent);
        }
    }

}
