/*
 * Lists the user's lock devices from HousePresenter, with pull-to-refresh and an empty view that
 * leads to adding a lock. The list is reloaded by a swipe, by a broadcast with the RECEIVE_MESSAGE
 * action, and when the lock operation screen returns RESULT_OK. Each loaded list also goes to a
 * worker thread, which stores per-lock warning flags. If any lock has a pending remote-open
 * request, the thread posts the first one back through handler, which launches RemoteOpenActivity.
 * The presenter is attached in onResume and detached in onStop, and the receiver lives from
 * initData to onDestroy.
 */
package com.tornefen.aj.ui.main.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.HouseContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.entity.LockRemoteOpen;
import com.tornefen.aj.presenter.HousePresenter;
import com.tornefen.aj.ui.lock.LockFindActivity;
import com.tornefen.aj.ui.lock.LockOperateActivity;
import com.tornefen.aj.ui.lock.RemoteOpenActivity;
import com.tornefen.aj.ui.main.adapter.LockDeviceAdapter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class LockFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    HouseContract.View, BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.mRootView) FrameLayout mRootView;
  @BindView(R.id.swipeRefresh) SwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  private RefreshReceiver refreshReceiver;
  private HouseContract.Presenter presenter;
  private LockDeviceAdapter adapter;

  public static LockFragment newInstance() {
    return new LockFragment();
  }

  /**
   * Built with no Looper argument, the handler runs on the Looper of the thread that creates the
   * fragment, so the message from DeviceSyncThread starts RemoteOpenActivity there and not on the
   * worker thread. The open request is passed on as JSON with the mode "single".
   */
  private Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      LockRemoteOpen open = (LockRemoteOpen) msg.obj;
      RemoteOpenActivity.Launcher.start(context, GsonJsonHelper.getInstance().toJson(open), "single");
    }
  };

  private void hideRefresh() {
    mSwipeRefresh.setRefreshing(false);
  }

  private void registerRefreshReceiver() {
    refreshReceiver = new RefreshReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.tornefen.aj.ui.main.fragment.RECEIVE_MESSAGE");
    // Registered in initData and removed in onDestroy(); the two must stay paired, since unregistering a
    // receiver that is not registered throws.
    getContext().registerReceiver(refreshReceiver, filter);
  }

  /**
   * The adapter shows this view while it holds no items, and tapping its text opens
   * LockFindActivity.
   */
  private View createEmptyView() {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
    TextView tvAddLock = view.findViewById(R.id.text);
    ViewUtils.setTextSafe(tvAddLock, getString(R.string.start_smartLife));
    tvAddLock.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(context, LockFindActivity.class));
      }
    });
    return view;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 0x02 is the request code that onItemClick passes to startActivityForResult, so only an OK
    // result from LockOperateActivity triggers a reload.
    if (resultCode == Activity.RESULT_OK && requestCode == 0x02) {
      onRefresh();
    }
  }

  /**
   * Runs onRefresh for any intent that passes the filter set up in registerRefreshReceiver.
   */
  private class RefreshReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      onRefresh();
    }
  }

  /**
   * Passes the whole device under "object" and its fields as separate extras, with getIsAdmin()
   * stored under the key "id"; a null item opens nothing.
   */
  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    LockDeviceVo house = (LockDeviceVo) adapter.getItem(position);
    if (house != null) {
      Intent intent = new Intent(getActivity(), LockOperateActivity.class);
      intent.putExtra("object", house);
      intent.putExtra("lockId", house.getLockId());
      intent.putExtra("houseLockId", house.getHouseLockId());
      intent.putExtra("bindTime", house.getBindTime());
      intent.putExtra("appWarnSet", house.getAppWarnSet());
      intent.putExtra("smsWarnSet", house.getSmsWarnSet());
      intent.putExtra("id", house.getIsAdmin());
      startActivityForResult(intent, 0x02);
    }
  }

  /**
   * Both failure paths close the loading dialog and the refresh spinner, so the next request
   * starts from a clear screen.
   */
  @Override public void showMessage(String msgType, String message) {
    getLoadingView().dismiss();
    showMessage(mRootView, message);
    hideRefresh();
  }

  @Override public void showError(Throwable e) {
    getLoadingView().dismiss();
    showError(mRootView, e);
    hideRefresh();
  }

  @Override protected void initData() {
    super.initData();
    registerRefreshReceiver();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_lock;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Results arrive in showHouse or, on failure, in showMessage or showError.
   */
  @Override public void onRefresh() {
    presenter.loadHouse();
  }

  @Override protected void initView() {
    super.initView();
    presenter = new HousePresenter();
    mSwipeRefresh.setOnRefreshListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new LockDeviceAdapter();
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
    // 无数据显示
    adapter.setEmptyView(createEmptyView());
    // Loads the list once at view setup, apart from later swipes, broadcasts and activity results.
    onRefresh();
  }

  @Override public void onActivityCreated(Bundle outState) {
    super.onActivityCreated(outState);
  }

  @Override public void onStop() {
    super.onStop();
    presenter.detachView();
  }

  /**
   * Acts only when the returned code is empty; a non-empty code leaves the loading dialog open and
   * shows no toast.
   */
  @Override public void openSuccess(ErrorVo msg) {
    if (TextUtils.isEmpty(msg.getCode())) {
      getLoadingView().dismiss();
      showToast(getString(R.string.open_success));
    }
  }

  /**
   * A null list keeps the current items and starts no sync, but the spinner is still stopped. Each
   * non-null list starts a new DeviceSyncThread, so repeated refreshes can run several threads at
   * once.
   */
  @Override public void showHouse(List<LockDeviceVo> list) {
    if (list != null) {
      adapter.setNewData(list);
      new DeviceSyncThread(list).start();
    }
    hideRefresh();
  }

  @Override public void onResume() {
    super.onResume();
    // Matches detachView in onStop.
    presenter.attachView(this);
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    getContext().unregisterReceiver(refreshReceiver);
  }

  // Stores each lock's warning settings and passes the first pending remote-open request to the handler.
  private class DeviceSyncThread extends Thread {
    private List<LockDeviceVo> devices;

    public DeviceSyncThread(List<LockDeviceVo> list) {
      devices = list;
    }

    /**
     * A flag is saved as true only when its Short is non-null and equals 1, so null, 0 or 2 each
     * give false. Every device with a non-null reqId becomes a LockRemoteOpen, but only the first
     * one collected is sent.
     */
    @Override public void run() {
      super.run();
      List<LockRemoteOpen> remoteOpen = new ArrayList<>();
      for (LockDeviceVo device : devices) {
        Short appWarnSet = device.getAppWarnSet();
        CommonUtils.saveTipsAlarm(device.getLockId(), appWarnSet != null && appWarnSet == 1);
        Short propertyWarnSet = device.getPropertyWarnSet();
        CommonUtils.saveWarnSetting(device.getLockId(),
            propertyWarnSet != null && propertyWarnSet == 1);
        if (device.getReqId() != null) {
          LockRemoteOpen open = new LockRemoteOpen();
          open.setLockId(device.getLockId());
          open.setReqId(device.getReqId());
          // When isShortFlagSet holds for getIsExperience(), the house address is used as the lock
          // name; otherwise the device name is used.
          open.setLockName(CommonUtils.isShortFlagSet(device.getIsExperience())? device.getHouseAddr() : device.getDeviceName());
          remoteOpen.add(open);
        }
      }
      if (!remoteOpen.isEmpty()) {
        Message message = new Message();
        message.obj = remoteOpen.get(0);
        handler.sendMessage(message);
      }
    }
  }
}
