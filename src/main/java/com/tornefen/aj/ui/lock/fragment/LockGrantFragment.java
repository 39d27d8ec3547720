/*
 * Remote-grant screen: the user enters a visitor phone number and picks begin and end times, then
 * confirms with a password before a grant request is sent. checkAndConfirm validates the inputs
 * and opens a ConfirmFragment. Its onConfirm callback builds a LockGrant from the stored lockSn,
 * visitor mobile, times and credentials, and passes it to the presenter. Results come back either
 * through the presenter's grantSuccess, showMessage and showError, or through a local broadcast
 * with action "LockBackInfo" whose JSON carries an error code. The receiver lives from onResume to
 * onPause, and the presenter from onResume to onStop.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.contract.GrantContract;
import com.tornefen.aj.entity.BackResult;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockGrant;
import com.tornefen.aj.presenter.GrantPresenter;
import com.tornefen.aj.ui.lock.GrantRecordActivity;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.util.GsonJsonHelper;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 远程授权
 */

public class LockGrantFragment extends BaseFragment implements GrantContract.View, ConfirmFragment.ConfirmListener {

  @BindView(R.id.mRootView)
  LinearLayout mRootView;

  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.tv_begin_time)
  TextView tvBeginTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;

  /**
   * Bounds of both pickers' selectable range, set in initView. The start is the moment the view
   * was set up.
   */
  private Calendar beginCalendar;
  private Calendar endCalendar;
  private GrantContract.Presenter presenter;

  private String visitorMobile;
  private String lockSn;
  private String beginTimeText;
  private String endTimeText;
  /**
   * Milliseconds since the epoch, taken from the pickers; 0 until a time is picked.
   */
  private long beginTime;
  private long endTime;

  @BindString(R.string.phone_empty)
  String phoneEmpty;
  @BindString(R.string.phone_illegal)
  String phoneIllegal;
  @BindString(R.string.start_time_empty)
  String startTimeEmpty;
  @BindString(R.string.end_time_empty)
  String endTimeEmpty;
  @BindString(R.string.grant_success)
  String grantSuccess;

  private BackInfoReceiver receiver;
  private LocalBroadcastManager localBroadcastManager;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_lock_grant;
  }

  /**
   * Checks run in a fixed order, and the first failure shows its toast and stops: phone format,
   * begin text, end text, begin not in the past, end strictly after begin. For example, begin and
   * end picked as the same minute pass every check but the last, because equal values are
   * rejected.
   */
  private void checkAndConfirm() {
    visitorMobile = etPhone.getText().toString().trim();
    beginTimeText = tvBeginTime.getText().toString().trim();
    endTimeText = tvEndTime.getText().toString().trim();

    if (!CommonUtils.isPhoneNumber(visitorMobile)) {
      showToast(phoneIllegal);
      return;
    }

    if (TextUtils.isEmpty(beginTimeText)) {
      showToast(startTimeEmpty);
      return;
    }

    if (TextUtils.isEmpty(endTimeText)) {
      showToast(endTimeEmpty);
      return;
    }

    // Compared with the clock at submit time, so a begin time that was valid when picked fails
    // once that moment has passed.
    if (beginTime < System.currentTimeMillis()) {
      showToast(getString(R.string.start_time_illegal));
      return;
    }

    if (endTime <= beginTime) {
      showToast(getString(R.string.grant_time_illegal));
      return;
    }

    // The listener is set after show, but it is read only when confirm is clicked, so this order
    // still works.
    ConfirmFragment dialog = ConfirmFragment.newInstance(getString(R.string.remote_grant));
    dialog.show(getChildFragmentManager(), "dialog");
    dialog.setListener(this);
  }

  private void showBeginTimePicker() {

    TimePickerView pvTime = null;
    // The picker shows year, month, day, hour and minute with seconds hidden, uses blank labels,
    // and limits choices to beginCalendar through endCalendar.
    if (pvTime == null) {
      //時間選択ダイアログ初期化
      pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date, View v) {
          // Stores the chosen begin time in milliseconds and shows it formatted by DateUtil.
          beginTime = date.getTime();
          tvBeginTime.setText(DateUtil.formatDateTime(beginTime));
        }
      })
          .setSubmitColor(Constants.COLOR_MAIN)
          .setCancelColor(Constants.COLOR_MAIN)
          .setType(new boolean[]{true, true, true, true, true, false})
          .setLabel("", "", "", "", "", "")
          .isCenterLabel(true)
          .setRangDate(beginCalendar, endCalendar)
          .build();
    }

    // Reopening starts from the last chosen begin time, set on a copy: beginCalendar stays the
    // range start.
    Calendar selected = (Calendar) beginCalendar.clone();
    if (beginTime != 0) {
      selected.setTimeInMillis(beginTime);
    }
    pvTime.setDate(selected);
    pvTime.show();
  }

  private void showEndTimePicker() {

    TimePickerView pvTime = null;
    if (pvTime == null) {
      //時間選択ダイアログを初期化
      pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date, View v) {
          // Stores the chosen end time; checkAndConfirm later requires it to be strictly later
          // than beginTime.
          endTime = date.getTime();
          tvEndTime.setText(DateUtil.formatDateTime(endTime));
        }
      })
          .setSubmitColor(Constants.COLOR_MAIN)
          .setCancelColor(Constants.COLOR_MAIN)
          .setType(new boolean[]{true, true, true, true, true, false})
          .setLabel("", "", "", "", "", "")
          .isCenterLabel(true)
          .setRangDate(beginCalendar, endCalendar)
          .build();
    }

    // The end picker also opens at the chosen begin time when one exists, otherwise at the range
    // start.
    Calendar selected = (Calendar) beginCalendar.clone();
    if (beginTime != 0) {
      selected.setTimeInMillis(beginTime);
    }
    pvTime.setDate(selected);
    pvTime.show();
  }

  /**
   * Each onResume creates and registers a new receiver, and onPause unregisters the current one,
   * so at most one is registered at a time.
   */
  private void registerReceiver() {
    localBroadcastManager = LocalBroadcastManager.getInstance(context);
    receiver = new BackInfoReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("LockBackInfo");
    localBroadcastManager.registerReceiver(receiver, intentFilter);
  }

  private class BackInfoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // The loading view is dismissed before parsing. Error code "0" shows success and opens the
      // grant record list for this lock; any other code shows the failure toast.
      if (intent.getAction().equals("LockBackInfo")) {
        String backInfo = intent.getStringExtra("data");
        getLoadingView().dismiss();
        BackResult bleBean = GsonJsonHelper.getInstance().fromJson(backInfo, BackResult.class);
        if(bleBean.getErrorCode().equals("0")){//授权成功
          showToast(getString(R.string.grant_success));
          GrantRecordActivity.start(getActivity(), lockSn);
        }else{
          showToast(getString(R.string.grant_fail));
        }

      }
    }

  }

  @Override
  public void showMessage(String code, String message) {
    // Dismissing the loading view here keeps it from staying on screen after a failed request.
    showMessage(rootView, message);
    getLoadingView().dismiss();
  }

  @Override
  public void showError(Throwable e) {
    showError(rootView, e);
    getLoadingView().dismiss();
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onConfirm(String userMobile, String passwd) {

    // Loading is shown before the request. It is dismissed by grantSuccess when the code is empty,
    // by showMessage or showError, or by the broadcast receiver.
    getLoadingView().show();
    getLoadingView().setMessage(getString(R.string.grant_loading));

    LockGrant lockGrant = new LockGrant();
    lockGrant.setLockSn(lockSn);
    lockGrant.setVisitorMobile(visitorMobile);
    lockGrant.setBeginTime(beginTime);
    lockGrant.setEndTime(endTime);
    lockGrant.setUserMobile(userMobile);
    lockGrant.setPasswd(passwd);
    // The app's client id is sent as the channel id of the grant.
    lockGrant.setChannelId(MyApp.getInstance().getClientId());

    presenter.lockGrant(lockGrant);
  }

  @Override
  protected void initView() {
    super.initView();
    Intent intent = getActivity().getIntent();
    // lockSn comes from the host activity's intent, so that activity must be started with a
    // "lockSn" extra.
    lockSn = intent.getStringExtra("lockSn");

    beginCalendar = Calendar.getInstance();
    endCalendar = Calendar.getInstance();
    // Fixed upper bound for both pickers; the Calendar month argument is zero-based.
    endCalendar.set(2028, 11, 31);
    presenter = new GrantPresenter();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
    localBroadcastManager.unregisterReceiver(receiver);
  }

  @Override
  public void onStop() {
    super.onStop();
    presenter.detachView();
  }

  @Override
  public void grantSuccess(ErrorVo errorVo) {

    // An empty code counts as success, which dismisses loading and shows the toast. Any other code
    // does neither here, but the inputs are still cleared.
    if(TextUtils.isEmpty(errorVo.getCode())) {
      getLoadingView().dismiss();
      showToast(getString(R.string.grant_success));
    }

    // Only the visible texts are cleared; beginTime and endTime keep their values. The empty-text
    // checks in checkAndConfirm block a new request until times are picked again.
    etPhone.setText("");
    tvBeginTime.setText("");
    tvEndTime.setText("");

  }

  @OnClick({R.id.iv_begin_time, R.id.iv_end_time, R.id.btn_grant})
  void onClickEvent(View view) {
    // The keyboard is hidden before every handled click, including both time pickers.
    DeviceUtils.hideKeyboard(rootView);
    switch (view.getId()) {
      case R.id.iv_begin_time:
        showBeginTimePicker();
        break;
      case R.id.iv_end_time:
        showEndTimePicker();
        break;
      case R.id.btn_grant:
        checkAndConfirm();
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.attachView(this);
    // Registered after attaching the presenter; onPause removes it again.
    registerReceiver();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
