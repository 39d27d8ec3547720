/*
 * Shows one work order and lets the worker finish it by entering a device number. Launcher starts
 * the screen for a result, with the order id and status as extras. initView creates the presenter
 * and asks it to load that order, and the presenter answers through showWorkDetail, which fills
 * the fields and keeps the order. The finish button then opens DeviceFragment, whose onInput
 * writes the number into the order and sends it through bindWork. bindSuccess returns RESULT_OK
 * and closes the screen, while showMessage and showError end the loading state that onInput
 * starts.
 */
package com.tornefen.aj.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.work.WorkDetailContract;
import com.tornefen.aj.entity.EnumOrderStatus;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockWorkOrder;
import com.tornefen.aj.presenter.WorkDetailPresenter;
import com.tornefen.aj.ui.work.fragment.DeviceFragment;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 工单详情：输入设备号后完成工单
 */
public class WorkDetailActivity extends BaseActivity implements WorkDetailContract.View, DeviceFragment.OnDeviceInputListener {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mountTime)
    TextView tvMountTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    private WorkDetailContract.Presenter presenter;

    /**
     * The order last shown. It is null until showWorkDetail runs, and the finish button does
     * nothing while it is null.
     */
    private LockWorkOrder work;

    /**
     * 启动器
     */
    public static class Launcher {

        /**
         * Intent extras are typed, so status goes in as a short, and initView must read it back
         * with getShortExtra. The caller receives the result under requestCode.
         */
        public static void start(Activity activity, long id, short status, int requestCode) {
            Intent intent = new Intent(activity, WorkDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("status", status);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // Dismissing first closes the loading view that onInput showed, so a failed bindWork
        // leaves the screen usable again.
        getLoadingView().dismiss();
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        getLoadingView().dismiss();
        showError(mRootView, e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new WorkDetailPresenter();
        // Missing extras read as 0 for both id and status.
        presenter.loadWorkDetail(getIntent().getLongExtra("id", 0), getIntent().getShortExtra("status", (short) 0));
    }

    @Override
    protected void initData() {
        super.initData();
        // The back icon closes the screen without setting a result, so the caller sees
        // RESULT_CANCELED.
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_finish})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Taps before the order has loaded are ignored, since onInput needs work to write
                // the device number into.
                if (null != work) {
                    DeviceFragment deviceFragment = DeviceFragment.newInstance();
                    deviceFragment.setListener(this);
                    deviceFragment.show(getSupportFragmentManager(), "device");
                }
                break;
        }
    }

    @Override
    public void onInput(String deviceNo) {
        // Called by DeviceFragment with the typed number. work is non-null here because the
        // fragment is only opened once work is set.
        work.setLockId(deviceNo);
        getLoadingView().show();
        presenter.bindWork(work);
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

    @Override
    public void showWorkDetail(LockWorkOrder result) {
        this.work = result;
        ViewUtils.setTextSafe(tvModel, result.getLockModel());
        ViewUtils.setTextSafe(tvColor, result.getColor());
        // A null status shows an empty text instead of looking up a name.
        ViewUtils.setTextSafe(tvStatus, result.getOrderStatus() == null ? "" : EnumOrderStatus.getName(result.getOrderStatus()));
        ViewUtils.setTextSafe(tvCommunity, result.getCommunityName());
        ViewUtils.setTextSafe(tvAddress, result.getRealtyAdress());
        ViewUtils.setTextSafe(tvPhone, result.getAdminMobile());
        ViewUtils.setTextSafe(tvMountTime, DateUtil.formatChineseDate(result.getMountTime()));
        ViewUtils.setTextSafe(tvNote, result.getUserMessage());
        // A finished order cannot be finished again.
        ViewUtils.setVisible(btnFinish, result.getOrderStatus() == null || result.getOrderStatus() != EnumOrderStatus.THIRD.getKey());
    }

    @Override
    public void bindSuccess(ErrorVo errorVo) {
        getLoadingView().dismiss();
        showToast(getString(R.string.work_finished));
        // RESULT_OK tells the activity that started this one through Launcher that the order was
        // finished.
        setResult(RESULT_OK);
        finish();
    }
}
