/*
 * Hosts four fragments in a tab pager that switches pages without animation, under a title bar.
 * Tab clicks and page changes both go through selectTab, which keeps the title text, the four tab
 * buttons and the scan button in step with the current page. For a logged-in user it starts and
 * binds a push service and hands it the session token. It always registers three local broadcast
 * receivers, and onDestroy undoes both the binding and the receivers. The scan button goes through
 * a camera permission check to a QR scanner, whose JSON result is parsed and passed to the
 * presenter, and the presenter's callbacks close the loading view.
 */
package com.tornefen.aj.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.util.GsonJsonHelper;
import com.tornefen.aj.util.IntentHelper;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.contract.QrCodeContract;
import com.tornefen.aj.entity.DeviceQRCodeVo;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.presenter.QrCodePresenter;
import com.tornefen.aj.receiver.AlarmReceiver;
import com.tornefen.aj.receiver.PushReceiver;
import com.tornefen.aj.receiver.RemoteOpenReceiver;
import com.tornefen.aj.ui.main.adapter.MainPagerAdapter;
import com.tornefen.aj.ui.main.fragment.ActivityFragment;
import com.tornefen.aj.ui.main.fragment.HomeFragment;
import com.tornefen.aj.ui.main.fragment.LockFragment;
import com.tornefen.aj.ui.main.fragment.MineFragment;
import com.tornefen.aj.ui.message.MessageActivity;
import com.tornefen.aj.view.CustomViewPager;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;
import com.base.library.widget.DMTabButton;
import com.library.nio.pushback.SupportService;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class MainActivity extends BaseActivity implements QrCodeContract.View {

  public static class Navigator {

    public static void start(Activity activity) {
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
    }

    /**
     * Adds a "content" extra that handleIntentContent later parses with Long.valueOf, so it must
     * hold a decimal number such as "42".
     */
    public static void startWithContent(Activity activity, String content) {
      Intent intent = new Intent(activity, MainActivity.class);
      intent.putExtra("content", content);
      activity.startActivity(intent);
    }
  }

  /**
   * Moves the pager without animation; the title and tab state are then updated through
   * PageChangeListener rather than here.
   */
  private class TabClickListener implements View.OnClickListener {
    private int position = 0;

    public TabClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      mViewPager.setCurrentItem(position, false);
    }
  }

  private class PageChangeListener implements ViewPager.OnPageChangeListener {
    // page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // page selected
    @Override
    public void onPageSelected(int position) {
      // Every page change, from a tab click or otherwise, lands here, so selectTab is the single
      // place that syncs the title and tabs.
      selectTab(position);
    }

    // scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {
    }

  }

  /**
   * Maps page index 0 to 3 to its title string and marks exactly that tab selected; for any other
   * index the title is left as it was and no tab is selected. It also sets the pager item itself,
   * so initViewPager can call it directly for the first page.
   */
  private void selectTab(int position) {
    mViewPager.setCurrentItem(position, false);
    switch (position) {
      case 0:
        titleView.setTitleView(getString(R.string.text_lock));
        break;

      case 1:
        titleView.setTitleView(getString(R.string.text_home));
        break;

      case 2:
        titleView.setTitleView(getString(R.string.text_activity));
        break;

      case 3:
        titleView.setTitleView(getString(R.string.text_me));
        break;
    }
    deviceTab.setSelected(position == 0);
    homeTab.setSelected(position == 1);
    activityTab.setSelected(position == 2);
    meTab.setSelected(position == 3);

    // The scan action in the title bar exists only on page 0; for example, switching to page 2
    // hides it with GONE.
    titleView.getRightBox().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
  }

  @BindView(R.id.mRootView)
  RelativeLayout mRootView;
  @BindView(R.id.view_pager)
  CustomViewPager mViewPager;
  @BindView(R.id.titleView)
  TitleBarView titleView;

  /**
   * Looked up with findViewById in initData rather than bound, so they are null before initData
   * runs; their tab indices must match the fragment order in initViewPager.
   */
  private DMTabButton deviceTab, homeTab, activityTab, meTab;

  private MainPagerAdapter pagerAdapter;
  /**
   * Zero until the first back press, so that first press always shows the exit toast instead of
   * exiting.
   */
  private long lastBackPressTime;
  /**
   * Attached to this view in onResume and detached in onStop.
   */
  private QrCodeContract.Presenter presenter;
  /**
   * Copied from the session in initView before bindService is called, so the connection callback
   * can pass it to the service.
   */
  private String token;

  private AlarmReceiver alarmReceiver;
  private PushReceiver pushReceiver;
  private RemoteOpenReceiver remoteOpenReceiver;

  private LocalBroadcastManager localBroadcastManager;

  /**
   * Set only for a logged-in user; onDestroy checks it for null to know whether bindService was
   * called.
   */
  private PushServiceConnection serviceConnection;

  /**
   * Closes the loading view shown in onActivityResult and notifies listeners with a system-wide
   * sendBroadcast, not through localBroadcastManager.
   */
  @Override
  public void scanSuccess(ErrorVo objectResult) {
    getLoadingView().dismiss();
    showToast(getString(R.string.bind_success));
    sendBroadcast(new Intent("com.tornefen.aj.ui.main.fragment.RECEIVE_MESSAGE"));
  }

  @Override
  public void showMessage(String code, String reason) {
    // The error code is ignored; only the reason text is shown, through the base class's
    // two-argument overload.
    getLoadingView().dismiss();
    showMessage(mRootView, reason);
  }

  @Override
  public void showError(Throwable e) {
    getLoadingView().dismiss();
    showError(mRootView, e);
  }

  private class PushServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      // Stores the bound service in a static field on MyApp so code outside this screen can reach
      // it; onServiceDisconnected resets it to null.
      MyApp.pushService = ((SupportService.ServiceBinder) iBinder).getService();

      MyApp.pushService.setToken(token);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      MyApp.pushService = null;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initView() {
    super.initView();

    // onResume and onStop call the presenter, so it must be created before either runs.
    presenter = new QrCodePresenter();

    if (MyApp.getInstance().loggedIn) {
      token = MyApp.getInstance().sessionToken;

      serviceConnection = new PushServiceConnection();
      Intent intent = new Intent(activity, SupportService.class);
      // Started as well as bound, so the service keeps running after onDestroy unbinds it.
      // BIND_WAIVE_PRIORITY keeps the binding from raising the service's priority.
      startService(intent);
      bindService(intent, serviceConnection, BIND_WAIVE_PRIORITY);
    }

    registerReceivers();
  }

  /**
   * Each receiver listens for one action through LocalBroadcastManager, so only broadcasts sent
   * inside this app process reach it. Every registration here is matched by an unregister in
   * onDestroy.
   */
  private void registerReceivers() {
    localBroadcastManager = LocalBroadcastManager.getInstance(activity);

    alarmReceiver = new AlarmReceiver();
    IntentFilter alarmFilter = new IntentFilter();
    alarmFilter.addAction("com.tornefen.push.RECEIVE_MESSAGE");
    localBroadcastManager.registerReceiver(alarmReceiver, alarmFilter);

    pushReceiver = new PushReceiver();
    IntentFilter receiverFilter = new IntentFilter();
    receiverFilter.addAction("com.tornefen.push.home.RECEIVE_MESSAGE");
    localBroadcastManager.registerReceiver(pushReceiver, receiverFilter);

    remoteOpenReceiver = new RemoteOpenReceiver();
    IntentFilter openFilter = new IntentFilter();
    openFilter.addAction("com.tornefen.push.remote.open.RECEIVE_MESSAGE");
    localBroadcastManager.registerReceiver(remoteOpenReceiver, openFilter);
  }

  @Override
  protected void initData() {
    super.initData();
    titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
    // The left title button acts like the hardware back key and goes through the same two-press
    // exit check.
    titleView.setLeftBoxListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        handleBackPress();
      }
    });

    titleView.setRightBox(R.mipmap.ic_scan);
    titleView.setRightBoxListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        requestScan();

      }
    });

    deviceTab = findViewById(R.id.tabDeviceBtn);
    homeTab = findViewById(R.id.tabHomeBtn);
    activityTab = findViewById(R.id.tabActivityBtn);
    meTab = findViewById(R.id.tabMeBtn);
    deviceTab.setOnClickListener(new TabClickListener(0));
    homeTab.setOnClickListener(new TabClickListener(1));
    activityTab.setOnClickListener(new TabClickListener(2));
    meTab.setOnClickListener(new TabClickListener(3));

    initViewPager();
    handleIntentContent();
  }

  /**
   * Called from initData when the screen is created and from onNewIntent when it is reused. For
   * example, a "content" of "42" opens the message screen for id 42.
   */
  private void handleIntentContent() {
    Intent intent = getIntent();
    if (intent.hasExtra("content")) {
      String content = intent.getStringExtra("content");
      // Taken once: a screen made again with this intent (a rotation) opens no second message screen.
      intent.removeExtra("content");
      MessageActivity.MessageActivityLauncher.start(activity, Long.valueOf(content));
    }
  }

  /**
   * With four pages and an offscreen limit of 3, every fragment stays created whichever page is
   * shown, because no page is more than three positions from any other.
   */
  private void initViewPager() {
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    pagerAdapter.clearFragments();
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.addOnPageChangeListener(new PageChangeListener());
    mViewPager.setScanScroll(false);

    pagerAdapter.addFragment(LockFragment.newInstance());
    pagerAdapter.addFragment(HomeFragment.newInstance());
    pagerAdapter.addFragment(ActivityFragment.newInstance());
    pagerAdapter.addFragment(MineFragment.newInstance());
    // addFragment does not notify the pager, so this single call makes it see all four pages at
    // once.
    pagerAdapter.notifyDataSetChanged();

    // Starting on the pager's initial page 0 raises no page-selected callback, so the title, tabs
    // and scan button are set directly.
    selectTab(0);
  }

  /**
   * On Android 6.0 and later the camera permission is checked at run time, and request code 3 ties
   * the answer to onRequestPermissionsResult. Earlier versions grant it at install time, so the
   * scan starts at once.
   */
  public void requestScan() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      //先判断有没有权限
      if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(activity,
            new String[]{Manifest.permission.CAMERA}, 3);
      } else {
        startScan();
      }
    } else {
      startScan();
    }
  }

  private void startScan() {
    // Request code 2 is what onActivityResult matches to read the scan result.
    IntentHelper.scanQrCode(activity, 2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the scan request is handled; a scan returning no data or no extras does nothing.
    if (requestCode == 2) {
      if (data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {

          if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
            String result = bundle.getString(CodeUtils.RESULT_STRING);
            DeviceQRCodeVo vo = null;
            // A result that is not valid JSON for DeviceQRCodeVo shows the parse-failure toast and
            // returns before the loading view is shown.
            try {
              vo = GsonJsonHelper.getInstance().fromJson(result, DeviceQRCodeVo.class);
            } catch (Exception e) {
              showToast(getString(R.string.analyze_fail));
              return;
            }
            // The loading view stays up until the presenter calls scanSuccess, showMessage or
            // showError.
            getLoadingView().show();
            presenter.scanQrCode(vo);
          } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
            showToast(getString(R.string.analyze_fail));
          }
        }
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (serviceConnection != null) {
      unbindService(serviceConnection);
    }

    // initView registers the receivers on every path, so they are unregistered without a check.
    localBroadcastManager.unregisterReceiver(alarmReceiver);
    localBroadcastManager.unregisterReceiver(pushReceiver);
    localBroadcastManager.unregisterReceiver(remoteOpenReceiver);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the key-down event is handled, and it is consumed, so the default back handling that
    // would finish this screen never runs.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      handleBackPress();

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void handleBackPress() {
    // Worked example: a press at 10000 ms after one at 7000 ms differs by 3000, which is over
    // 2000, so the toast shows and 10000 is stored. A second press at 11500 differs by 1500 and
    // exits. A gap of exactly 2000 also exits.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Toast.makeText(this, getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      ActivityTack.getInstanse().removeAll();
      System.exit(0);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent lets handleIntentContent read the new extras rather than those
    // of the launch intent.
    setIntent(intent);
    handleIntentContent();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[],
                                         int[] grantResults) {
    switch (requestCode) {
      case 3:
        // An empty result array counts as denied; otherwise every entry must be
        // PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
          granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
          startScan();
        } else {
          showToast(getString(R.string.camera_permission));
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Attached again on each return to the foreground, matching detachView in onStop.
    presenter.attachView(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.detachView();
  }
}
