/*
 * Shows the app's current version name and lets the user check for and install a newer one. In
 * initView the presenter is created and asked for the latest version, and its answer comes back
 * through showVersion. showVersion stores that answer in latestVersion and updates the update row.
 * Tapping that row runs requestUpdate, which on Android 6.0 and later first needs the
 * external-storage write permission, and then checkAndUpdate, which passes the stored version to
 * AppUpdater. The presenter is attached in onResume and detached in onStop.
 */
package com.tornefen.aj.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.AppUpdater;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.VersionContract;
import com.tornefen.aj.entity.AppVersionVo;
import com.tornefen.aj.entity.EnumUpdate;
import com.tornefen.aj.presenter.VersionPresenter;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class AboutActivity extends BaseActivity implements VersionContract.View {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_website)
    TextView tvWebsite;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.updateTip)
    TextView updateTip;

    private VersionContract.Presenter presenter;
    /**
     * Latest version reported by the presenter; it stays null until showVersion runs, and while it
     * is null a tap on the update row has no effect.
     */
    private AppVersionVo latestVersion;
    /**
     * Replaced with a new AppUpdater on each checkAndUpdate call that has a latest version to work
     * with.
     */
    private AppUpdater updateHelper = null;

    /**
     * Filled in initView from DeviceUtils and compared with the version string the presenter
     * reports.
     */
    private String currentVersion;//当前版本

    @BindString(R.string.permissions_not_granted) String permissionsNotGranted;



    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Picks what to show when the user asks to update. Only a reported version that compareVersion
     * ranks above currentVersion leads to a dialog: showUpdateDialog(true) for the normal type and
     * showUpdateDialog(false) for the mandatory type. An equal or lower version, or a type
     * matching neither key, shows the "last update" toast instead.
     */
    private void checkAndUpdate(){
        if(latestVersion!=null){
            updateHelper = new AppUpdater(activity,currentVersion,latestVersion);
            if(AppUpdater.compareVersion(latestVersion.getAppVersion(), currentVersion) > 0){
                if(EnumUpdate.NORMAL.getKey()==latestVersion.getUpdateType()){
                    updateHelper.showUpdateDialog(true);
                }else if(EnumUpdate.MANDATORY.getKey()==latestVersion.getUpdateType()){
                    updateHelper.showUpdateDialog(false);
                }else{
                    showToast( getString(R.string.last_update));
                }
            }else{
                showToast( getString(R.string.last_update));
            }
        }
    }

    @Override
    public void showMessage(String code, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();

        presenter = new VersionPresenter();

        currentVersion = DeviceUtils.getAppVersionName();
        // Concatenating with an empty string turns a null version name into the text "null"
        // instead of passing null to setText.
        StringBuffer buffer = new StringBuffer().append(""+currentVersion);
        tvVersion.setText(buffer);
        // The version check starts here, before onResume has attached this activity to the
        // presenter.
        presenter.checkVersion(currentVersion);
    }

    @Override
    protected void initData() {
        super.initData();

        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        CommonUtils.applyNoUnderlineColor(tvWebsite, activity.getResources().getColor(R.color.theme_gray));
        CommonUtils.applyNoUnderlineColor(tvNumber, activity.getResources().getColor(R.color.theme_gray));
    }

    /**
     * On API 23 (M) and later the storage permission is checked at run time. If it is missing, the
     * request is made and this method returns; the user's answer arrives in
     * onRequestPermissionsResult under request code 1. Below M, no run-time check is made and the
     * update check runs straight away.
     */
    public void requestUpdate(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }else{
                checkAndUpdate();
            }
        }else{
            checkAndUpdate();
        }
    }

    @OnClick({R.id.layout_update})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_update:
                requestUpdate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            // Must match the request code 1 passed in requestUpdate; changing one without the
            // other would send the answer to the default branch.
            case 1:
                // An empty grantResults array, as on an interrupted request, is treated the same
                // as a denial and shows the toast.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    checkAndUpdate();
                }else{
                    showToast(permissionsNotGranted);
                }
                break;
            default:
                // Results for any other request code are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with detachView in onStop, so each attach happens after the matching detach of
        // the last visible period.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    public void showVersion(AppVersionVo version) {
        // Stored before the comparison so that a later tap on the row acts on the same version
        // that the label shows.
        latestVersion = version;

        // A newer version shows the tip and puts the version text in the row; otherwise the tip is
        // removed from layout and the row reads "last update".
        if(AppUpdater.compareVersion(version.getAppVersion(), currentVersion) > 0){
            updateTip.setVisibility(View.VISIBLE);
            tvUpdate.setText(version.getAppVersion());
        }else{
            updateTip.setVisibility(View.GONE);
            tvUpdate.setText(getString(R.string.last_update));
        }
    }
}
