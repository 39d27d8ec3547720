/*
 * Edits the community name and address of an existing device address and sends the update. start
 * serializes the address object into the intent and opens the screen for a result with request
 * code 2. initView reads the object back, fills both fields from it and puts the cursor at the end
 * of the address. submitAddress writes the edited values into that same object before passing it
 * to the presenter, and updSuccess broadcasts the change and closes. The presenter is attached in
 * onResume and detached in onStop.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.DeviceAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.params.UserDeviceAddressParam;
import com.tornefen.aj.presenter.DeviceAddPresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class AddressUpdActivity extends BaseActivity implements DeviceAddContract.View {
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

    private DeviceAddContract.Presenter presenter;

    private UserDeviceAddressParam param;

    public static void start(Activity activity, UserDeviceAddressParam param){
        Intent intent=new Intent(activity,AddressUpdActivity.class);
        intent.putExtra("object",param);
        // Request code 2 lets the calling activity tell this screen's return apart from others in
        // its onActivityResult.
        activity.startActivityForResult(intent,2);
    }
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

        // The object read from the intent is changed in place. Whatever else it carried is sent
        // back unchanged, and only the name and address take the new values.
        if(param!=null){
            param.setCommunityName(name);
            param.setRealtyAdress(address);
            presenter.updDeviceAddress(param);
        }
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
        showToast(getString(R.string.opera_success));
        sendBroadcast(new Intent("com.tornefen.aj.ui.lock.fragment.add.address"));
        CommonUtils.hideKeyboard(activity);
        finish();
    }

    @Override
    public void addSuccess(ErrorVo errorVo) {

    }

    @Override
    protected int getLayoutId() {
        // Reuses the add screen's layout, which is why the same view ids are bound here.
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        super.initView();
        param= (UserDeviceAddressParam) getIntent().getSerializableExtra("object");
        mTitleView.setTitleView("修改设备地址");
        etName.setText(param.getCommunityName());
        etAddress.setText(param.getRealtyAdress());
        etAddress.requestFocus();
        // The selection index is the trimmed length, so trailing spaces are left after the cursor.
        // For example, "Road 5" followed by two spaces has length 8 but trims to 6, so the cursor
        // lands right after "5".
        etAddress.setSelection(etAddress.getText().toString().trim().length());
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
