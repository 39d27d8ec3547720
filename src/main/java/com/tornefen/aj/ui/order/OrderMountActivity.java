/*
 * Lets the user apply for installation of a lock order. The screen receives a LockSkuOrder from
 * its launcher, shows its model, colour, company, dealer phone and images, and prefills the phone
 * and address fields. The user picks a mount date, sets the self-service switch and submits. The
 * form is checked and copied into a LockWorkOrder that is handed to the presenter. On success the
 * screen returns RESULT_OK to the caller and closes. The presenter is attached in onResume and
 * detached in onStop.
 */
package com.tornefen.aj.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.contract.order.OrderInstallContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.presenter.OrderInstallPresenter;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.ImageStripController;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class OrderMountActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, OrderInstallContract.View {
    /**
     * Passes the order as a Serializable extra under the key "object", the same key initView
     * reads. The request code comes back with RESULT_OK after a successful apply.
     */
    public static class Launcher {
        public static void start(Activity activity, LockSkuOrder skuOrder, int requestCode) {
            Intent intent = new Intent(activity, OrderMountActivity.class);
            intent.putExtra("object", skuOrder);
            activity.startActivityForResult(intent, requestCode);
        }
    }
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_dealerPhone)
    TextView tvDealerPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_houseAddress)
    EditText etHouseAddress;
    @BindView(R.id.et_communityName)
    EditText etCommunityName;
    @BindView(R.id.tv_mountTime)
    TextView tvMountTime;
    @BindView(R.id.switch_install)
    SwitchCompat switchInstall;
    @BindView(R.id.et_note)
    EditText etNote;

    /**
     * Created in initView and attached in onResume, so it must exist before the screen resumes.
     */
    private OrderInstallContract.Presenter presenter;
    /**
     * 1 when the switch is on, 0 otherwise.
     */
    private short selfService;
    private LockSkuOrder skuOrder;
    private LockWorkOrder workOrder;
    /**
     * Epoch milliseconds of the last picked date; 0 means no date has been picked yet.
     */
    private long mountTime;
    /**
     * nowCalendar is captured once in initView, so the picker's earliest date is the moment the
     * screen was set up, not the moment it opens.
     */
    private Calendar nowCalendar, maxCalendar;
    private ImageStripController imageGrid;

    /**
     * The title is ignored; only msg is shown, anchored to the root view.
     */
    @Override
    public void showMessage(String title, String msg) {
        showMessage(mRootView, msg);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    /**
     * Sets RESULT_OK before finish so the caller's onActivityResult sees success.
     */
    @Override
    public void installSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.apply_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_mount;
    }

    @Override
    protected void initView() {
        super.initView();
        workOrder = new LockWorkOrder();
        // May be null if the extra is absent; bindOrderInfo and submitInstall then do nothing.
        skuOrder = (LockSkuOrder) getIntent().getSerializableExtra("object");
        presenter = new OrderInstallPresenter();
        nowCalendar = Calendar.getInstance();
        // set changes only the date fields, so the bound keeps the time of day at which this ran.
        maxCalendar = Calendar.getInstance();
        // The picker's upper bound.
        maxCalendar.set(2028, Calendar.DECEMBER, 31);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // onCheckedChanged fires only on changes, so selfService stays 0 until the user toggles
        // the switch, whatever the switch's initial state.
        switchInstall.setOnCheckedChangeListener(this);
        // Must be created before bindOrderInfo, which fills it with the order's images.
        imageGrid = new ImageStripController(mRootView.findViewById(R.id.layout_images));
        bindOrderInfo();
    }

    /**
     * Phone and address go into editable fields, so the user can correct them before submitting.
     */
    private void bindOrderInfo() {
        if (skuOrder != null) {
            ViewUtils.setTextSafe(tvModel, skuOrder.getLockModel());
            ViewUtils.setTextSafe(tvColor, skuOrder.getColor());
            ViewUtils.setTextSafe(tvCompany, skuOrder.getCompanyName());
            ViewUtils.setTextSafe(tvDealerPhone, skuOrder.getDealerMobiles());
            ViewUtils.setTextSafe(etPhone, skuOrder.getMobile());
            ViewUtils.setTextSafe(etHouseAddress, skuOrder.getDeliveryAddr());
            CommonUtils.applyNoUnderlineColor(tvDealerPhone, getResources().getColor(R.color.theme_gray));
            imageGrid.setImages(CommonUtils.splitPipeToList(skuOrder.getCatImg()));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: switching on sets 1, switching off again sets 0.
        selfService = (short) (isChecked ? 1 : 0);
    }

    /**
     * Both buttons are routed here by the generated binding; the view id selects the action.
     */
    @OnClick({R.id.btn_mount, R.id.btn_mountTime})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_mount:
                submitInstall();
                break;
            case R.id.btn_mountTime:
                showMountTimePicker();
                break;
        }
    }

    /**
     * Checks run in order community, address, phone. The first empty field shows its prompt and
     * stops the submit. Trimming makes whitespace-only input count as empty. The note may be
     * empty.
     */
    private void submitInstall() {
        if (skuOrder != null) {
            String communityName = etCommunityName.getText().toString().trim();
            String address = etHouseAddress.getText().toString().trim();
            String phone = etPhone.getText().toString().trim();

            if (TextUtils.isEmpty(communityName)) {
                showToast(getString(R.string.input_community_name));
                return;
            }
            if (TextUtils.isEmpty(address)) {
                showToast(getString(R.string.input_address));
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.input_phone));
                return;
            }

            // workOrder is reused across attempts; each submit overwrites these fields before
            // sending.
            workOrder.setSkuOrderId(skuOrder.getSkuOrderId());
            workOrder.setAdminMobile(phone);
            workOrder.setSelfService(selfService);
            workOrder.setCommunityName(communityName);
            workOrder.setRealtyAdress(address);
            workOrder.setUserMessage(etNote.getText().toString().trim());
            // The mount time is parsed from the label text rather than taken from mountTime, so it
            // follows what the label shows.
            workOrder.setMountTime(DateUtil.parseChineseDate(tvMountTime.getText().toString().trim()));
            presenter.install(workOrder);
        }
    }

    /**
     * Shows a date-only picker bounded by nowCalendar and maxCalendar. A chosen date is stored in
     * mountTime and written to the label.
     */
    private void showMountTimePicker() {
        TimePickerView pv = null;
        if (pv == null) {
            // date-only picker (year, month, day), limited to the range from now to the end of 2028
            pv = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Stored so the next opening of the picker starts on this date.
                    mountTime = date.getTime();
                    tvMountTime.setText(DateUtil.formatChineseDate(mountTime));
                }
            }).setSubmitColor(Constants.COLOR_MAIN).setCancelColor(Constants.COLOR_MAIN)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true).setRangDate(nowCalendar, maxCalendar).build();
        }
        // Once a date has been picked, the picker reopens on that date instead of the current
        // time; the range still starts at nowCalendar.
        Calendar date = (Calendar) nowCalendar.clone();
        // Example: with nothing picked, mountTime is 0 and the picker opens on nowCalendar's date;
        // after a pick it opens on that date.
        if (mountTime != 0) {
            date.setTimeInMillis(mountTime);
        }
        pv.setDate(date);
        pv.show();
    }

    /**
     * Only delegates; setup happens in initView and initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detachView in onStop, so the presenter is attached again every time the
        // screen resumes.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
