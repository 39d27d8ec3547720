/*
 * Shows one lock grant and lets the user revoke it. initView reads the grant id, creates the
 * presenter and asks it for the detail, which arrives in showGrantDetail and is kept in lockGrant.
 * The revoke button opens a confirm dialog, and its onConfirm builds a revoke request from that
 * grant plus the entered mobile and password. The outcome can come through revokeSuccess from the
 * presenter or through a local broadcast caught by LockBackReceiver, and both paths can close the
 * loading view and disable the button. The receiver lives from onResume to onPause, and the
 * presenter's view from onResume to onStop.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.GrantDetailContract;
import com.tornefen.aj.entity.BackResult;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockGrant;
import com.tornefen.aj.presenter.GrantDetailPresenter;
import com.tornefen.aj.ui.lock.fragment.ConfirmFragment;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class GrantDetailActivity extends BaseActivity implements GrantDetailContract.View, ConfirmFragment.ConfirmListener {
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_grant_pwd)
    TextView tvGrantPwd;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.btn_revoke)
    TextView btnRevoke;

    @BindString(R.string.revoke_grant)
    String revokeGrant;

    /**
     * Defaults to 0 when the intent carries no grant id.
     */
    private long grantId;
    private GrantDetailContract.Presenter presenter;
    private LockBackReceiver lockBackReceiver;
    private LocalBroadcastManager broadcastManager;
    private LockGrant lockGrant;

    public static void start(Activity activity, long grantId){
        Intent intent=new Intent(activity,GrantDetailActivity.class);
        intent.putExtra("param",grantId);
        activity.startActivity(intent);
    }

    @OnClick({R.id.btn_revoke})
    void onClickEvent(View view){
        switch (view.getId()){
            case R.id.btn_revoke:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog(){
        // The dialog reports the entered credentials back through this activity's onConfirm.
        ConfirmFragment fragment=ConfirmFragment.newInstance(revokeGrant);
        fragment.show(getSupportFragmentManager(), "dialog");
        fragment.setListener(this);
    }
    /**
     * Registered on every onResume and unregistered in onPause. Being local, it only hears
     * broadcasts sent within this app process.
     */
    private void registerBackReceiver(){
        // A new receiver is made on each call. onPause unregisters the current one, so each resume
        // adds exactly one registration.
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        lockBackReceiver = new LockBackReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LockBackInfo");
        broadcastManager.registerReceiver(lockBackReceiver, intentFilter);
    }

    /**
     * 显示提示信息
     *
     * @param title
     * @param message
     */
    @Override
    public void showMessage(String title, String message) {
        showMessage(mRootView,message);
        // Also closes the loading view, which onConfirm leaves open until a message, an error or a
        // success result arrives.
        getLoadingView().dismiss();
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView,e);
        getLoadingView().dismiss();
    }

    @Override
    public void onConfirm(String userMobile, String passwd) {
        // Ignored until the grant detail has loaded. The request carries only the grant id and
        // lock serial from the loaded grant, the credentials typed in the dialog, and the app's
        // client id as channel id.
        if(lockGrant!=null){
            getLoadingView().show();
            getLoadingView().setMessage(getString(R.string.revoke_loading));
            LockGrant param = new LockGrant();
            param.setGrantId(lockGrant.getGrantId());
            param.setLockSn(lockGrant.getLockSn());
            param.setUserMobile(userMobile);
            param.setPasswd(passwd);
            param.setChannelId(MyApp.getInstance().getClientId());
            presenter.revoke(param);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grant_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        grantId=getIntent().getLongExtra("param",0);
        presenter=new GrantDetailPresenter();
        presenter.loadGrantDetail(grantId);
    }

    @Override
    protected void initData() {
        super.initData();
        titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        titleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        registerBackReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        broadcastManager.unregisterReceiver(lockBackReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * 撤销授权成功
     *
     * @param result
     */
    @Override
    public void revokeSuccess(ErrorVo result) {
        // An empty code is taken as success: the loading view closes and the button is disabled.
        // With any other code, the loading view stays open and the button keeps its state.
        if(TextUtils.isEmpty(result.getCode())){
            getLoadingView().dismiss();
            showToast(getString(R.string.revoke_success));
            btnRevoke.setEnabled(false);
        }

        // Reloaded either way, so showGrantDetail recomputes the state text and the button from
        // fresh data.
        presenter.loadGrantDetail(grantId);
    }

    /**
     * 显示详情
     *
     * @param lockGrant
     */
    @Override
    public void showGrantDetail(LockGrant lockGrant) {
        this.lockGrant=lockGrant;
        tvPhone.setText(this.lockGrant.getVisitorMobile());
        tvGrantPwd.setText(this.lockGrant.getGrantPasswd());
        tvBeginTime.setText(DateUtil.formatChineseDate(lockGrant.getBeginTime()));
        tvEndTime.setText(DateUtil.formatChineseDate(lockGrant.getEndTime()));
        tvState.setText(CommonUtils.getAuthStatusText(this.lockGrant.getIsGrant(),this.lockGrant.getCloseType()));
        // Revoking is allowed only when isGrant is 0 or 1 and closeType is 0. For example, isGrant
        // 1 with closeType 0 enables the button, while isGrant 2 or closeType 1 disables it.
        boolean canDel=(this.lockGrant.getIsGrant()==0||this.lockGrant.getIsGrant()==1)&&this.lockGrant.getCloseType()==0;
        btnRevoke.setEnabled(canDel);
    }

    // 广播接收器
    private class LockBackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result JSON arrives in the data extra. Only an errorCode of exactly "0" counts
            // as success; any other code shows the failure toast and leaves the button as it was.
            if (intent.getAction().equals("LockBackInfo")) {
                String data = intent.getStringExtra("data");
                getLoadingView().dismiss();
                BackResult backResult = GsonJsonHelper.getInstance().fromJson(data, BackResult.class);
                if (backResult.getErrorCode().equals("0")) {
                    btnRevoke.setEnabled(false);
                    showToast(getString(R.string.revoke_success));
                } else {
                    showToast(getString(R.string.revoke_fail));
                }
            }
        }
    }
}
