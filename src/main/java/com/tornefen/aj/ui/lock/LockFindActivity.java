/*
 * Finds the houses linked to a phone number and binds the lock of the chosen house. The search box
 * is prefilled with the app's user name and searched at once. Each search result replaces the
 * list. Tapping a row stores its lock number and opens a BindFragment password dialog.
 * onPasswordEntered then sends a LockLog built from that lock, the last searched phone, the
 * password and the client id. The bind outcome comes back two ways: bindSuccess removes the bound
 * row, and a local "LockBackInfo" broadcast carrying a JSON result shows success or failure. The
 * receiver is live from onResume to onPause. The presenter is attached in onResume and detached in
 * onStop.
 */
package com.tornefen.aj.ui.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.HouseFindContract;
import com.tornefen.aj.entity.BackResult;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseVo;
import com.tornefen.aj.entity.LockLog;
import com.tornefen.aj.presenter.HouseFindPresenter;
import com.tornefen.aj.ui.lock.adapter.HouseFindAdapter;
import com.tornefen.aj.ui.lock.fragment.BindFragment;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.view.TitleBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class LockFindActivity extends BaseActivity implements HouseFindContract.View, BindFragment.PasswordListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_return)
    ImageButton ivReturn;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    /**
     * These string fields are filled from resources by the generated binding class.
     */
    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.phone_illegal)
    String phoneIllegal;
    @BindString(R.string.bind_lock)
    String bindLock;

    private HouseFindContract.Presenter presenter;
    private HouseFindAdapter adapter;
    /**
     * Set only after a search passes validation. The bind request uses this value, not whatever is
     * in the box when the password is entered.
     */
    private String searchPhone;
    /**
     * Set by onItemClick; onPasswordEntered and bindSuccess read it to name the lock to bind and
     * the row to remove.
     */
    private String selectedLockSn;

    private LocalBroadcastManager localBroadcastManager;
    private LockBackInfoReceiver receiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_find;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new HouseFindPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        ivReturn.setImageDrawable(TitleBarHelper.createLeftBox(this));
        // Prefilling with the user name lets the searchHouse call at the end of this method load
        // the list on open, if that name is a valid phone number.
        editSearch.setText(MyApp.getInstance().userName);
        editSearch.clearFocus();
        // Puts the cursor after the prefilled text.
        editSearch.setSelection(editSearch.getText().toString().length());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HouseFindAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        searchHouse();
    }

    @OnClick({R.id.iv_return, R.id.tv_confirm})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_return://返回
                finish();
                break;
            case R.id.tv_confirm://搜索
                searchHouse();
                break;
        }
    }

    /******* 查找房屋 *******/
    private void searchHouse() {
        // The trimmed text is validated, so surrounding spaces do not cause a format error.
        String phone = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
            return;
        }
        // Checked in order, empty and then format. Either failure shows a toast, sends nothing and
        // leaves searchPhone unchanged.
        if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
            return;
        }
        searchPhone = phone;
        presenter.findHouse(searchPhone);
    }

    //注册广播
    private void registerReceiver() {
        // A new receiver is made for each registration; onPause unregisters the one stored here.
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        receiver = new LockBackInfoReceiver();
        IntentFilter filter = new IntentFilter();
        // The action must match the name checked in LockBackInfoReceiver.onReceive.
        filter.addAction("LockBackInfo");//绑定锁
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // The receiver only listens between onResume and onPause.
        registerReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showMessage(String errorCode, String msg) {
        showMessage(mRootView, msg);
        // Also hides the loading dialog opened by onPasswordEntered, so a failed bind does not
        // leave it on screen.
        getLoadingView().dismiss();
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
        getLoadingView().dismiss();
    }

    //加载数据
    @Override
    public void showHouse(List<HouseVo> houseVos) {
        // An empty result also clears the earlier rows: each row is bound with the number searched last.
        if (houseVos.isEmpty()) {
            showToast(getString(R.string.unbind_lock));
        }
        adapter.setNewData(houseVos);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check covers positions the adapter has no item for.
        HouseVo houseVo = (HouseVo) adapter.getItem(position);
        if (houseVo != null) {
            selectedLockSn = houseVo.getLockSn();

            // The listener is set after show; the dialog reports back through onPasswordEntered.
            BindFragment bindFragment = BindFragment.newInstance(bindLock);
            bindFragment.show(getSupportFragmentManager(), "dialog");
            bindFragment.setListener(this);
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        // The loading dialog stays until showMessage, showError, an empty-code bindSuccess or the
        // broadcast receiver dismisses it.
        getLoadingView().show();
        getLoadingView().setMessage(getString(R.string.bind_lock_loading));

        LockLog lockLog = new LockLog();//新增锁记录
        lockLog.setLockSn(selectedLockSn);
        lockLog.setUserMobile(searchPhone);
        lockLog.setPasswd(password);
        lockLog.setChannelId(MyApp.getInstance().getClientId());
        presenter.bindLock(lockLog);
    }

    @Override
    public void bindSuccess(ErrorVo errorVo) {
        // An empty error code counts as success. With a non-empty code the dialog stays open, but
        // the row below is still removed.
        if (TextUtils.isEmpty(errorVo.getCode())) {
            getLoadingView().dismiss();
            showToast(getString(R.string.bind_success));
        }

        //移除已绑定的锁
        List<HouseVo> houseVoList = adapter.getData();
        // Removing while looping with for-each is only allowed because the loop breaks right away;
        // going on would throw ConcurrentModificationException. Only the first row with the
        // selected lock number is removed.
        for (HouseVo houseVo : houseVoList) {
            if (TextUtils.equals(selectedLockSn, houseVo.getLockSn())) {
                houseVoList.remove(houseVo);
                break;
            }
        }
        // The adapter's own list was changed directly, so the whole adapter is told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles bind results sent as local broadcasts while the screen is resumed.
     */
    private class LockBackInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LockBackInfo")) {
                String val = intent.getStringExtra("data");
                getLoadingView().dismiss();
                // The "data" extra is JSON for a BackResult; errorCode "0" means success, and any
                // other code shows the failure toast.
                if (GsonJsonHelper.getInstance().fromJson(val, BackResult.class).getErrorCode().equals("0")) {
                    showToast(getString(R.string.bind_success));
                } else {
                    showToast(getString(R.string.bind_fail));
                }
            }
        }
    }
}
