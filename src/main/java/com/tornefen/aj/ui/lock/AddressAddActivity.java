/*
 * Collects a community name and an address for one device and submits them as a new device
 * address. start passes the device id as an intent extra. initView reads it back and creates the
 * presenter, and the title bar's right box calls submitAddress, which checks both fields before
 * handing a parameter object to the presenter. The presenter is attached in onResume and detached
 * in onStop, so its callbacks reach this screen only between those two points. On addSuccess the
 * screen announces the change with a broadcast and closes.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.DeviceAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.params.UserDeviceAddressAddParam;
import com.tornefen.aj.presenter.DeviceAddPresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class AddressAddActivity extends BaseActivity implements DeviceAddContract.View {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;

    @BindString(R.string.input_community_name)
    String inputName;
    @BindString(R.string.input_address)
    String inputAddress;

    private String deviceId;

    private DeviceAddContract.Presenter presenter;

    public static void start(Activity activity,String deviceId){
        Intent intent=new Intent(activity,AddressAddActivity.class);
        intent.putExtra("deviceId",deviceId);
        activity.startActivity(intent);
    }
    /**
     * Both fields are trimmed before the empty check, so input made only of spaces counts as
     * empty. The name is checked first, so when both are blank only the name prompt is shown and
     * nothing is sent.
     */
    private void submitAddress(){
        String name=etName.getText().toString().trim();
        String address=etAddress.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            showToast(inputName);
            return;
        }
        if(TextUtils.isEmpty(address)){
            showToast(inputAddress);
            return;
        }
        UserDeviceAddressAddParam param=new UserDeviceAddressAddParam();
        param.setDeviceId(deviceId);
        // No house id is sent; the new address is described only by the device id, the community
        // name and the address.
        param.setHouseId(null);
        param.setCommunityName(name);
        param.setRealtyAdress(address);
        presenter.addDeviceAddress(param);
    }
    /**
     * 显示提示信息
     *
     * @param title
     * @param message
     */
    @Override
    public void showMessage(String title, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    public void updSuccess(ErrorVo errorVo) {

    }

    @Override
    public void addSuccess(ErrorVo errorVo) {
        Log.d("TAG", "发送更新消息");
        showToast(getString(R.string.add_success));
        // This is a system-wide broadcast, not a local one, so any receiver registered for this
        // action hears that an address was added.
        sendBroadcast(new Intent("com.tornefen.aj.ui.lock.fragment.add.address"));
        CommonUtils.hideKeyboard(activity);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        super.initView();
        deviceId=getIntent().getStringExtra("deviceId");
        presenter = new DeviceAddPresenter();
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
        mTitleView.setRightBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAddress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
