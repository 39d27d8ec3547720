/*
 * Shows the temporary passwords of one lock in a pull-to-refresh list and lets the user add, edit,
 * delete or copy them. initView reads the LockDeviceVo passed under "object", keeps its lockId and
 * creates the presenter. initData builds the title bar, list and menu dialog, then triggers the
 * first load. Every load goes through onRefresh to presenter.loadData, and the list arrives in
 * showData. Tapping a row stores it in selectedInfo and opens the menu, whose choice returns in
 * onItemClick(int); new entries come back from the add page through onActivityResult and are sent
 * to presenter.addLockTemp.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.set.LockTemporaryContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.presenter.LockTemporaryPresenter;
import com.tornefen.aj.ui.lock.adapter.TemporaryAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.ConfirmDialog;
import com.tornefen.aj.view.FamilyMenuDialog;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 临时密码管理界面
 */
public class LockTemporaryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LockTemporaryContract.View, ConfirmDialog.ConfirmDialogListener,
        FamilyMenuDialog.OnFamilyMenuItemListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Filled from a string resource by the generated binding and used as the message of the delete
     * confirmation.
     */
    @BindString(R.string.confirm_delete_temp)
    String deleteTemp;

    /**
     * Every load, add and delete request is made for this lock id, which comes from the
     * LockDeviceVo passed in.
     */
    private String lockId;
    private LockDeviceVo lockDevice;
    private TemporaryAdapter adapter;
    /**
     * The two request codes let onActivityResult tell a result from the edit page apart from one
     * from the add page, so they must stay different.
     */
    private static int EDIT_REQUEST_CODE = 0;
    private static int ADD_REQUEST_CODE = 1;

    /**
     * Created in initView only when a LockDeviceVo was passed; attached in onResume and detached
     * in onStop.
     */
    private LockTemporaryContract.Presenter presenter;

    private FamilyMenuDialog optionDialog;

    private LockTemporaryInfo selectedInfo; // 当前选择项/正在编辑项

    /**
     * Opens the shared ConfirmDialog with the menu button id as its resId; that id comes back to
     * onConfirm, which ignores it and deletes selectedInfo.
     */
    private void showOptionDialog(int resId) {
        ConfirmDialog dialog = ConfirmDialog.getInstance();
        dialog.show(activity, resId);
        dialog.setMessage(deleteTemp);
        dialog.setListener(this);
    }

    /**
     * 隐藏刷新控件
     */
    private void hideRefreshing() {
        // Called from showData and from both failure callbacks, so the spinner stops whatever the
        // outcome of a load.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void openEditPage() {
        LockTempEditActivity.Starter.start(activity, selectedInfo, EDIT_REQUEST_CODE);
    }

    private void copyTemporaryPassword() {
        // Without a selection or a type there is nothing to format, so nothing is copied.
        if (selectedInfo == null || selectedInfo.getTemporaryType() == null) {
            return;
        }
        String content = "";
        // Type 0 fills the password and its use count (temporaryInit) into one template; type 1
        // fills the password and the formatted begin and end times into another. Any other type
        // leaves content empty, and that empty text is what gets copied.
        if (selectedInfo.getTemporaryType().shortValue() == 0) {
            content = String.format(activity.getResources().getString(R.string.text_message_times),
                    selectedInfo.getTemporaryPwd(), selectedInfo.getTemporaryInit());
        } else if (selectedInfo.getTemporaryType().shortValue() == 1) {
            String strBegin = DateUtil.formatShortDateTime(selectedInfo.getBeginTime());
            String strEnd = DateUtil.formatShortDateTime(selectedInfo.getEndTime());
            content = String.format(activity.getResources().getString(R.string.text_message_period),
                    selectedInfo.getTemporaryPwd(), strBegin, strEnd);
        }
        CommonUtils.copyToClipboard(activity, content);
        showToast("复制成功");
    }

    private View createEmptyView() {
        // A new empty view is inflated each time showData receives an empty list, filled with the
        // no-temporary-password text.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_empty_view, null);
        ViewUtils.setTextSafe(view.findViewById(R.id.text),
                activity.getResources().getString(R.string.text_temporary_empty));
        return view;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selection must be stored before the menu opens, because the menu callback only
        // receives a button id and reads the row from selectedInfo.
        selectedInfo = (LockTemporaryInfo) adapter.getData().get(position);
        optionDialog.show(activity);
    }

    @Override
    public void showMessage(String tag, String msg) {
        // Both failure callbacks dismiss the loading view and the refresh spinner, since either a
        // list load or an add or delete request may have been in flight.
        showMessage(mRootView, msg);
        getLoadingView().dismiss();
        hideRefreshing();
    }

    @Override
    public void showError(Throwable error) {
        showError(mRootView, error);
        getLoadingView().dismiss();
        hideRefreshing();
    }

    @Override
    public void addSuccess(ErrorVo errorVo) {
        getLoadingView().dismiss();
        showToast(errorVo.getMsg());
        onRefresh(); // 添加成功后刷新
    }

    @Override
    public void onRefresh() {
        // Every change to the list ends here: the first load, pull-to-refresh, add or delete
        // success, and a returned edit.
        presenter.loadData(lockId);
    }

    @Override
    public void onConfirm(int resId) {
        if (selectedInfo != null) {
            getLoadingView().show();
            // The delete request is a new LockTemporaryInfo carrying only the lock id and the
            // selected entry's temporaryUserId, not the listed object itself.
            LockTemporaryInfo info=new LockTemporaryInfo();
            info.setLockId(lockId);
            info.setTemporaryUserId(selectedInfo.getTemporaryUserId());
            presenter.deleteLockTemp(info);
        }
    }

    @Override
    public void deleteSuccess(ErrorVo errorVo) {
        getLoadingView().dismiss();
        showToast(errorVo.getMsg());
        onRefresh(); // 删除成功后刷新
    }

    @Override
    public void onItemClick(int id) {
        // Menu ids are mapped as follows: btn_nick opens the edit page, btn_delete asks for
        // confirmation first, and btn_sos copies the password text.
        switch (id) {
            case R.id.btn_nick:
                openEditPage();
                break;
            case R.id.btn_delete:
                showOptionDialog(id);
                break;
            case R.id.btn_sos:
                copyTemporaryPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void initView() {
        super.initView();
        // The launcher stores the device under "object". If it is missing, lockId and presenter
        // stay null.
        lockDevice = (LockDeviceVo) this.getIntent().getSerializableExtra("object");
        if (lockDevice != null) {
            this.lockId = lockDevice.getLockId();
            presenter = new LockTemporaryPresenter();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // 头部显示
        titleView.setTitleView(getString(R.string.set_temporary));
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
            public void onClick(View v) {

                // The add page answers with ADD_REQUEST_CODE, which onActivityResult turns into an
                // add request.
                LockTemporaryAddActivity.LockTemporaryAddActivityLauncher.start(activity, ADD_REQUEST_CODE);
            }
        });

        // 下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);

        // 列表显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new TemporaryAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        // 选项对话框监听
        optionDialog = new FamilyMenuDialog();
        optionDialog.setListener(this);
        // 加载数据
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);

        // Only RESULT_OK counts. The add page's cancel button finishes without setResult, so
        // cancelling changes nothing here.
        if (result == RESULT_OK) {
            if (requestCode == ADD_REQUEST_CODE) {
                // The add page returns the new entry under "object" without a lock id, so the lock
                // id is set here before the request.
                LockTemporaryInfo info = (LockTemporaryInfo) data.getExtras().get("object");
                getLoadingView().show();
                info.setLockId(lockId);
                presenter.addLockTemp(info);
            } else if (requestCode == EDIT_REQUEST_CODE) {
                // A returned edit only reloads the list.
                onRefresh();
            }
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
        // The presenter is attached each time the screen resumes and detached in onStop, so it is
        // reconnected after returning from the add or edit page.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showData(List<LockTemporaryInfo> list) {
        if (list.isEmpty()) {
            // The empty view is only assigned when a list is empty; the data is replaced in either
            // case.
            adapter.setEmptyView(createEmptyView());
        }
        adapter.setNewData(list);
        hideRefreshing();

    }


    /**
     * Passes the LockDeviceVo under "object", the key initView reads back.
     */
    public static class LockTemporaryActivityLauncher{
        public static void start(Activity activity, LockDeviceVo lockDeviceVo) {
            Intent intent = new Intent(activity, LockTemporaryActivity.class);
            intent.putExtra("object", lockDeviceVo);
            activity.startActivity(intent);
        }
    }
}
