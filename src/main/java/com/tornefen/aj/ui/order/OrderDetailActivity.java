/*
 * Loads one lock order, using the id passed as the "id" extra, and fills the detail screen with
 * its text fields, fee and image strip. The request starts in initView. The result arrives in
 * showOrderDetail, which also keeps the order for the install button. That button opens
 * OrderMountActivity with request code 2, and a RESULT_OK return for that code reloads the order.
 * The reloaded order hides the button once it reports a work order.
 */
package com.tornefen.aj.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.order.OrderDetailContract;
import com.tornefen.aj.entity.LockSkuOrder;
import com.tornefen.aj.presenter.OrderDetailPresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.ImageStripController;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {

    /**
     * ButterKnife assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_install)
    TextView btnInstall;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.tv_orderId)
    TextView tvOrderId;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_deliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.ll_model)
    LinearLayout llModel;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    private OrderDetailContract.Presenter presenter;

    /**
     * Null until showOrderDetail receives a result; onClickEvent ignores the install button while
     * it is null.
     */
    private LockSkuOrder order;

    /**
     * Read from the "id" extra, and 0 when that extra is absent; a 0 is still sent to the
     * presenter.
     */
    private long orderId;
    private ImageStripController imageGallery;

    /**
     * 启动器
     */
    public static class OrderDetailLauncher {

        /**
         * 启动
         *
         * @param activity 调起的activity
         */
        public static void launch(Activity activity, long id) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            // The "id" key must match the getLongExtra call in initView.
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        orderId = getIntent().getLongExtra("id", 0);
        presenter = new OrderDetailPresenter();
        //查询订单详情
        presenter.loadOrderDetail(orderId);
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
        imageGallery = new ImageStripController(findViewById(R.id.layout_images));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one onClickEvent passes to OrderMountActivity, so only a
        // successful return from that screen reloads the order and refreshes the install state.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            //查询订单详情
            presenter.loadOrderDetail(orderId);
        }
    }

    @OnClick({R.id.btn_install})
    void onClickEvent(View clickView) {
        switch (clickView.getId()) {
            case R.id.btn_install: {
                if (null != order) {
                    OrderMountActivity.Launcher.start(activity, order, 2);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    /**
     * 展示结果
     *
     * @param result 订单详情
     */
    @Override
    public void showOrderDetail(LockSkuOrder result) {

        // A null result leaves both the screen and order unchanged.
        if (null != result) {
            this.order = result;
            ViewUtils.setTextSafe(tvOrderId, String.valueOf(result.getSkuOrderId()));
            ViewUtils.setTextSafe(tvDate, DateUtil.formatRelativeTimeOrEmpty(result.getCreateTime()));
            ViewUtils.setTextSafe(tvModel, result.getLockModel());
            ViewUtils.setTextSafe(tvColor, result.getColor());
            ViewUtils.setTextSafe(tvDeliveryAddress, result.getDeliveryAddr());
            ViewUtils.setTextSafe(tvCompany, result.getCompanyName());
            ViewUtils.setTextSafe(tvNumber, result.getDealerMobiles());
            CommonUtils.applyNoUnderlineColor(tvNumber, activity.getResources().getColor(R.color.theme_gray));
            ViewUtils.setTextSafe(tvFree, CommonUtils.formatPrice(result.getPayableFee()));

            // The model and colour rows are hidden when their text is null or empty, so a blank
            // value shows no empty label.
            llModel.setVisibility(TextUtils.isEmpty(result.getLockModel()) ? View.GONE : View.VISIBLE);

            llColor.setVisibility(TextUtils.isEmpty(result.getColor()) ? View.GONE : View.VISIBLE);

            //image
            imageGallery.setImages(CommonUtils.splitPipeToList(order.getCatImg()));

            // The bottom margin is changed on the scroll view's existing RelativeLayout params
            // object.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // The null check comes first because getHasWorkOrder is boxed, and comparing it with 1
            // would unbox it; null counts as no work order, so the button is shown.
            if (null != result.getHasWorkOrder() && result.getHasWorkOrder() == 1) {
                layoutParams.bottomMargin = 0;
                ViewUtils.setVisible(btnInstall, false);
            } else {
                // Keeps install_height pixels free below the scroll view while the install button
                // is visible.
                layoutParams.bottomMargin = DimenUtil.dimenToPixelSize(activity, R.dimen.install_height);
                ViewUtils.setVisible(btnInstall, true);
            }
        }
    }
}
