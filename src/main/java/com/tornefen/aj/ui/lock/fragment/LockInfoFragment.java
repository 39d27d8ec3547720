/*
 * Shows the details of one lock: model, colour, dealer, name, community, address, battery and
 * signal icons, and an image strip. The device starts as the LockDeviceVo passed in the activity
 * intent. Each non-null result of the presenter's loadHouseDetail replaces it; that call runs in
 * initView, on the address broadcast, and when AddressFragment reports an added address.
 * onClickEvent uses the current device to decide whether the name and community rows open their
 * editors, while the QR row always opens. The presenter is attached in onResume and detached in
 * onStop, and the receiver registered in initView is unregistered in onDestroy.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseFragment;
import com.tornefen.aj.contract.HouseDetailContract;
import com.tornefen.aj.entity.EnumBatteryImage;
import com.tornefen.aj.entity.EnumSingalImage;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.params.UserDeviceAddressParam;
import com.tornefen.aj.presenter.HouseDetailPresenter;
import com.tornefen.aj.ui.lock.AddressUpdActivity;
import com.tornefen.aj.ui.lock.GenerateQrCodeActivity;
import com.tornefen.aj.ui.lock.LockNameActivity;
import com.tornefen.aj.view.ImageStripController;

public class LockInfoFragment extends BaseFragment implements HouseDetailContract.View, AddressFragment.OnAddedListener {

    @BindView(R.id.mRootView)
    ScrollView mRootView;
    @BindView(R.id.tv_model)     //型号
    TextView tvModel;
    @BindView(R.id.tv_color)    //锁的颜色
    TextView tvColor;
    @BindView(R.id.tv_company)  //经销商
    TextView tvCompany;
    @BindView(R.id.tv_phone)   //经销商电话
    TextView tvPhone;
    @BindView(R.id.tv_number)  //经销商手机号
    TextView tvNumber;
    @BindView(R.id.tv_name)            //住宅名称
    TextView tvName;
    @BindView(R.id.tv_communityName)   //所在小区
    TextView tvCommunityName;
    @BindView(R.id.tv_houseAddress)    //详细地址
    TextView tvHouseAddress;
    /**
     * Also a click target, bound together with onClickEvent by the view binding.
     */
    @BindView(R.id.layout_code)
    LinearLayout layoutCode;

    @BindView(R.id.iv_battery)           //电池
    ImageView ivBattery;
    @BindView(R.id.iv_singal)              //信号强度
    ImageView ivSingal;
    @BindView(R.id.rl_battery)
    RelativeLayout rlBattery;
    @BindView(R.id.rl_singal)
    RelativeLayout rlSingal;

    /**
     * Created in initData over the layout_images view inside the root ScrollView.
     */
    private ImageStripController imageBanner;
    private HouseDetailContract.Presenter presenter;

    /**
     * Set from the intent extra in initView and replaced by showHouseDetail. onClickEvent reads it
     * for the admin and experience checks.
     */
    private LockDeviceVo device;
    /**
     * Stays null when the intent carries no device, and is then passed as null to the presenter
     * and to the QR screen.
     */
    private String lockId;
    private InfoUpdateReceiver addressReceiver;

    public static LockInfoFragment newInstance() {
        return new LockInfoFragment();
    }

    private void registerAddressReceiver() {
        addressReceiver = new InfoUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Broadcasts with this action make InfoUpdateReceiver reload the details.
        intentFilter.addAction("com.tornefen.aj.ui.lock.fragment.add.address");
        getContext().registerReceiver(addressReceiver, intentFilter);
    }

    /**
     * Callback from the AddressFragment dialog, whose listener is set in onClickEvent. It reloads
     * the details so the new address shows.
     */
    @Override
    public void onAdded() {
        presenter.loadHouseDetail(lockId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 || resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The content extra of the returned intent replaces the shown name directly,
                // without a reload.
                String name = data.getStringExtra("content");
                ViewUtils.setTextSafe(tvName, name);
            }
        }
    }

    @Override
    public void showMessage(String tag, String msg) {
        showMessage(mRootView, msg);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    protected void initData() {
        super.initData();
        imageBanner = new ImageStripController(mRootView.findViewById(R.id.layout_images));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lock_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast expects the object extra to be a LockDeviceVo. When the extra is absent, device
        // stays null.
        device = (LockDeviceVo) getActivity().getIntent().getSerializableExtra("object");
        if (device != null) {
            lockId = device.getLockId();
        }
        presenter = new HouseDetailPresenter();
        // Requests details for lockId, then starts listening for address updates.
        presenter.loadHouseDetail(lockId);
        registerAddressReceiver();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @OnClick({R.id.layout_cName, R.id.layout_code, R.id.layout_name})
    void onClickEvent(View view) {

        // Both flags are false when no device is loaded, so installedSelf is then false too.
        boolean isExperience = device != null && CommonUtils.isShortFlagSet(device.getIsExperience());
        boolean isAdmin = device != null && (device.getIsAdmin() == 1);
        // installedSelf is true only for a device with isAdmin 1 whose experience flag is not set.
        // For example, isAdmin 1 with the flag set gives false, which blocks both edit rows.
        boolean installedSelf = !isExperience && isAdmin;

        switch (view.getId()) {
            case R.id.layout_name: //修改锁的别名
                if (installedSelf) {
                    // houseLockId comes from the activity intent and is 0 when missing.
                    long houseLockId = getActivity().getIntent().getLongExtra("houseLockId", 0);
                    Intent intent = new Intent(getActivity(), LockNameActivity.class);
                    intent.putExtra("houseLockId", houseLockId);
                    intent.putExtra("content", tvName.getText().toString().trim());
                    // Request code 2 links this screen's result to onActivityResult.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.layout_cName: //所在小区
                if (installedSelf && device != null) {
                    if (TextUtils.isEmpty(device.getCommunityName())) {
                        //所在小区名称为空时，弹出完善房屋信息的界面
                        AddressFragment fragment = AddressFragment.newInstance(lockId);
                        fragment.setListener(LockInfoFragment.this);
                        fragment.show(getChildFragmentManager(), "dialog");
                    } else {
                        //所在小区名字不为空时，进入编辑小区界面
                        if (!TextUtils.isEmpty(device.getCommunityName()) && !TextUtils.isEmpty(device.getAddrId())) {
                            // The edit screen gets the device's id, address id, community name and
                            // house address.
                            UserDeviceAddressParam addressParam = new UserDeviceAddressParam();
                            addressParam.setDeviceId(device.getLockId());
                            addressParam.setAddrId(device.getAddrId());
                            addressParam.setCommunityName(device.getCommunityName());
                            addressParam.setRealtyAdress(device.getHouseAddr());
                            AddressUpdActivity.start(getActivity(), addressParam);
                        }
                    }
                }
                break;
            case R.id.layout_code: //生成二维码
                // Not gated by installedSelf, so any user can open the QR screen.
                GenerateQrCodeActivity.start(getActivity(), lockId);
                break;

        }
    }

    @Override
    public void showHouseDetail(LockDeviceVo device) {
        Log.d("TAG", "更新111");
        // A null result leaves the previously shown values and the stored device in place.
        if (device != null) {
            // Stored so that later clicks check the latest admin and experience flags.
            this.device = device;
            // A null battery or signal value hides its row instead of drawing an icon.
            boolean enableBat = device.getBattery() != null;
            boolean enableSingal = device.getSingal() != null;

            // Experience devices show the house address in the name field, and others show the
            // device name.
            ViewUtils.setTextSafe(tvName, CommonUtils.isShortFlagSet(device.getIsExperience()) ? device.getHouseAddr() : device.getDeviceName());
            ViewUtils.setTextSafe(tvModel, device.getLockModel());
            ViewUtils.setTextSafe(tvColor, device.getColor());
            ViewUtils.setTextSafe(tvCompany, device.getCompanyName());
            ViewUtils.setTextSafe(tvCommunityName, device.getCommunityName());
            ViewUtils.setTextSafe(tvHouseAddress, device.getHouseAddr());
            ViewUtils.setTextSafe(tvNumber, device.getDealerMobiles());
            // The dealer mobile text is styled by CommonUtils with the theme_gray colour.
            CommonUtils.applyNoUnderlineColor(tvNumber,context.getResources().getColor(R.color.theme_gray));
            ViewUtils.setVisible(rlBattery, enableBat);
            ViewUtils.setVisible(rlSingal, enableSingal);
            if (enableBat) {
                // The battery level is narrowed to a short and mapped by EnumBatteryImage to a
                // drawable resource.
                ivBattery.setImageResource(EnumBatteryImage.getName(device.getBattery().shortValue()));
            }
            if (enableSingal) {
                // The signal level is mapped the same way through EnumSingalImage.
                ivSingal.setImageResource(EnumSingalImage.getName(device.getSingal().shortValue()));
            }

            // The catImg string is split by CommonUtils.splitPipeToList into the list of images
            // the strip shows.
            imageBanner.setImages(CommonUtils.splitPipeToList(device.getCatImg()));
            Log.d("TAG", "更新22");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerAddressReceiver in initView.
        getContext().unregisterReceiver(addressReceiver);
    }

    private class InfoUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("TAG", "接受到更新消息");
            // The action is not checked here, because the filter registers only the address
            // action.
            presenter.loadHouseDetail(lockId);
        }
    }

}
