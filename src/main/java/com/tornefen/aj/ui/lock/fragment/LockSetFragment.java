/*
 * Shows and changes a lock's alert settings and account actions. initView reads the lock device,
 * ids and current alert flags from the hosting activity's intent, and initData turns them into
 * switch states and shows or hides rows for experience and admin accounts. A tap on a switch or
 * row reaches onClickEvent, which builds a HouseLockSetVo for the lock and calls the presenter.
 * The matching success callback hides the loading view, and delete or unbind also closes the
 * activity. On a message or error, resetSwitch unchecks the last switch tapped, and the "no-addr"
 * code opens an address dialog.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.set.SetContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockSetVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.presenter.SetPresenter;
import com.tornefen.aj.ui.lock.LockTemporaryActivity;
import com.tornefen.aj.ui.lock.LockUserActivity;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.NetUtil;
import com.tornefen.aj.util.ViewUtils;

/**
 * 锁设置
 */
public class LockSetFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, SetContract.View, AddressFragment.OnAddedListener {

    /**
     * Raw 0/1 flags from the intent; 1 means the alert is on.
     */
    private short appWarnSet, smsWarnSet;
    private Long houseLockId;
    private String lockId;
    private SetContract.Presenter presenter;
    /**
     * Id of the last switch or row touched, read by resetSwitch when a request fails.
     */
    private int lastCheckedId;
    private Short propertyWarnSet;
    private LockDeviceVo lockDevice;
    private boolean isExperience;
    /**
     * True only when the device's admin flag equals 1. It guards the property switch, picks the
     * unbind or delete row and is passed to the lock user screen.
     */
    private boolean isAdmin;

    @BindView(R.id.mRootView) LinearLayout mRoot;

    @BindView(R.id.switch_warn) SwitchCompat switchWarn;
    @BindView(R.id.switch_sms) SwitchCompat switchSms;
    @BindView(R.id.switch_property) SwitchCompat switchProperty;
    @BindView(R.id.switch_unbind) SwitchCompat switchUnbind;
    @BindView(R.id.layout_delete) LinearLayout layoutDelete;
    @BindView(R.id.switch_delete) SwitchCompat switchDelete;
    @BindView(R.id.tv_lockUser) TextView tvLockUser;
    @BindView(R.id.tv_temporary) TextView tvTemporary;
    @BindView(R.id.layout_unbind) LinearLayout layoutUnbind;

    /**
     * Takes no arguments; every setting is read from the activity intent in initView.
     */
    public static LockSetFragment newInstance() {
        return new LockSetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_set;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getActivity().getIntent();
        // The "object" extra must be present, because lockDevice is dereferenced just below.
        lockDevice = (LockDeviceVo) intent.getSerializableExtra("object");
        houseLockId = intent.getLongExtra("houseLockId", 0L);
        appWarnSet = intent.getShortExtra("appWarnSet", (short) 0);
        smsWarnSet = intent.getShortExtra("smsWarnSet", (short) 0);
        lockId = intent.getStringExtra("lockId");
        isExperience = CommonUtils.isShortFlagSet(lockDevice.getIsExperience());
        // A missing property flag counts as 0, that is off.
        propertyWarnSet = lockDevice.getPropertyWarnSet() == null ? 0 : lockDevice.getPropertyWarnSet();
        isAdmin = lockDevice.getIsAdmin() == 1;
        presenter = new SetPresenter();
        // Hides the whole root view for experience accounts.
        ViewUtils.setVisible(rootView, !isExperience);
    }

    @Override
    protected void initData() {
        super.initData();

        switchWarn.setChecked(appWarnSet == 1);
        switchSms.setChecked(smsWarnSet == 1);
        // Only a flag of exactly 1 checks a switch; 0 or any other value leaves it off.
        switchProperty.setChecked(propertyWarnSet == 1);

        ViewUtils.setVisible(tvLockUser, !isExperience);
        //体验账号不需要解绑
        ViewUtils.setVisible(layoutUnbind, !isExperience && !isAdmin);
        //管理员才能删除房子
        ViewUtils.setVisible(layoutDelete, !isExperience && isAdmin);

        // Experience accounts see the switches but cannot toggle them.
        switchWarn.setClickable(!isExperience);
        switchSms.setClickable(!isExperience);
        switchProperty.setClickable(!isExperience);
        // This local isAdmin shadows the field and comes from CommonUtils.isFlagSetUnless on the
        // admin and experience flags. It only decides whether the temporary-open row shows, which
        // also needs a non-empty temporary open model.
        boolean isAdmin = CommonUtils.isFlagSetUnless(lockDevice.getIsAdmin(), lockDevice.getIsExperience());
        boolean isEmpty = TextUtils.isEmpty(lockDevice.getTemporaryOpenModel());
        ViewUtils.setVisible(tvTemporary, isAdmin && !isEmpty);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same branches as onClickEvent, but it is given the new checked state directly instead of
        // reading it from the switch.
        lastCheckedId = buttonView.getId();
        // Without a network only a toast is shown and no request is made.
        if (!NetUtil.isNetworkAvailable(context)) showToast(getString(R.string.connect_net));
        else {
            HouseLockSetVo setVo = new HouseLockSetVo();
            setVo.setLockId(lockId);
            switch (buttonView.getId()) {
                case R.id.switch_delete:
                    presenter.deleteHouse(setVo);
                    break;
                case R.id.switch_property:
                    if (!isExperience && isAdmin) {
                        getLoadingView().show();
                        setVo.setHouseLockId(houseLockId);
                        // The server gets the flag as a short: 1 for on, 0 for off.
                        setVo.setIsSetting(isChecked ? (short) 1 : (short) 0);
                        presenter.setProperty(setVo);
                        CommonUtils.saveWarnSetting(lockId, isChecked);
                    } else {
                        // Flips the switch back to undo the user's change when the account may not
                        // set property alerts.
                        switchProperty.setChecked(!isChecked);
                        showToast(context.getResources().getString(R.string.no_permission));
                    }
                    break;
                case R.id.switch_sms:
                    setVo.setHouseLockId(houseLockId);
                    setVo.setIsSetting(isChecked ? (short) 1 : (short) 0);
                    getLoadingView().show();
                    presenter.setSms(setVo);
                    break;
                case R.id.switch_warn:
                    getLoadingView().show();
                    setVo.setHouseLockId(houseLockId);
                    setVo.setIsSetting(isChecked ? (short) 1 : (short) 0);
                    presenter.setWarn(setVo);
                    CommonUtils.saveTipsAlarm(lockId, isChecked);
                    break;
                case R.id.switch_unbind:
                    presenter.unbind(setVo);
                    break;
            }
        }
    }

    @OnClick({R.id.switch_warn, R.id.switch_property, R.id.switch_sms, R.id.switch_unbind, R.id.switch_delete, R.id.tv_lockUser,R.id.tv_temporary})
    void onClickEvent(View view) {
        // Click handler bound to all seven views; remembering the id lets resetSwitch act on the
        // right switch on failure.
        lastCheckedId = view.getId();
        if (!NetUtil.isNetworkAvailable(context)) showToast(getString(R.string.connect_net));
        else {
            HouseLockSetVo setVo = new HouseLockSetVo();
            setVo.setLockId(lockId);
            // For the switches, CompoundButton has already toggled itself when the click listener
            // runs, so isChecked() below gives the new state.
            switch (view.getId()) {
                // Delete and unbind send only the lock id; the house lock id is left unset.
                case R.id.switch_delete:
                    getLoadingView().show();
                    presenter.deleteHouse(setVo);
                    break;
                case R.id.switch_property:
                    if (!isExperience && isAdmin) {
                        getLoadingView().show();
                        setVo.setHouseLockId(houseLockId);
                        setVo.setIsSetting(switchProperty.isChecked() ? (short) 1 : (short) 0);
                        presenter.setProperty(setVo);
                        CommonUtils.saveWarnSetting(lockId, switchProperty.isChecked());
                    } else {
                        // Negating the current state undoes the toggle the click just made.
                        switchProperty.setChecked(!switchProperty.isChecked());
                        showToast(context.getResources().getString(R.string.no_permission));
                    }
                    break;
                // The SMS switch has no permission check, unlike the property switch.
                case R.id.switch_sms:
                    setVo.setHouseLockId(houseLockId);
                    setVo.setIsSetting(switchSms.isChecked() ? (short) 1 : (short) 0);
                    getLoadingView().show();
                    presenter.setSms(setVo);
                    break;
                case R.id.switch_warn:
                    getLoadingView().show();
                    setVo.setHouseLockId(houseLockId);
                    setVo.setIsSetting(switchWarn.isChecked() ? (short) 1 : (short) 0);
                    presenter.setWarn(setVo);
                    CommonUtils.saveTipsAlarm(lockId, switchWarn.isChecked());
                    break;
                case R.id.switch_unbind:
                    getLoadingView().show();
                    presenter.unbind(setVo);
                    break;
                case R.id.tv_lockUser:
                    // This case comes before the local isAdmin declared in the tv_temporary case,
                    // so it passes the field value.
                    LockUserActivity.Launcher.start(getActivity(), lockId, isAdmin);
                    break;
                case R.id.tv_temporary:
                    // Checks again the same rule that initData uses to decide whether this row is
                    // visible.
                    boolean isAdmin = CommonUtils.isFlagSetUnless(lockDevice.getIsAdmin(), lockDevice.getIsExperience());
                    boolean isEmpty = TextUtils.isEmpty(lockDevice.getTemporaryOpenModel());
                    if(isAdmin && !isEmpty) {
                        LockTemporaryActivity.LockTemporaryActivityLauncher.start(getActivity(),lockDevice);
                    }else {
                        showToast(context.getResources().getString(R.string.no_permission));
                    }
                    break;
            }
        }
    }

    @Override
    public void onAdded() {
        // Broadcasts this action once the address dialog reports that an address was added.
        Intent intent = new Intent("com.tornefen.aj.ui.lock.fragment.add.address");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void showMessage(String code, String message) {
        resetSwitch();
        getLoadingView().hide();
        showMessage(mRoot, message);
        // The "no-addr" code opens an AddressFragment for this lock, whose onAdded callback lands
        // back here.
        if (TextUtils.equals(code, "no-addr")) {
            AddressFragment fragment = AddressFragment.newInstance(lockId);
            fragment.setListener(this);
            fragment.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void showError(Throwable throwable) {
        resetSwitch();
        getLoadingView().hide();
        showError(mRoot, throwable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with detachView in onStop.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void propertySuccess(ErrorVo ev) {
        // Each success callback hides the loading view shown before the request; only delete and
        // unbind also finish the activity.
        getLoadingView().hide();
        showToast(getString(R.string.opera_success));
    }

    @Override
    public void smsSuccess(ErrorVo ev) {
        getLoadingView().hide();
        showToast(getString(R.string.opera_success));
    }

    @Override
    public void deleteSuccess(ErrorVo ev) {
        getLoadingView().hide();
        showToast(getString(R.string.opera_success));
        // Delete succeeded, so the screen for this lock is closed.
        getActivity().finish();
    }

    @Override
    public void unbindSuccess(ErrorVo ev) {
        getLoadingView().hide();
        showToast(getString(R.string.opera_success));
        getActivity().finish();
    }

    @Override
    public void warnSuccess(ErrorVo ev) {
        getLoadingView().hide();
        showToast(getString(R.string.opera_success));
    }

    private void resetSwitch() {
        // Sets the warn, property or SMS switch to unchecked whatever its state was before; any
        // other id leaves every switch as it is.
        switch (lastCheckedId) {
            case R.id.switch_warn:
                switchWarn.setChecked(false);
                break;
            case R.id.switch_property:
                switchProperty.setChecked(false);
                break;
            case R.id.switch_sms:
                switchSms.setChecked(false);
                break;
        }
    }
}
