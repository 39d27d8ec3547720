/*
 * Shows a lock's attendance records in three tabbed pages (all, processing, completed) and lets
 * the user add an attendance rule through a dialog. Starter.start passes the lock device as the
 * "object" extra, which initView reads while it creates the presenter; initData then builds the
 * title bar, tabs, pager and dialog. Confirming the dialog calls onConfirm, which sends a new
 * order to the presenter, and on success the presenter calls addSuccess, which refreshes the
 * pages. The presenter holds this view from onResume until onStop.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.record.LockAttendAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.presenter.LockAttendAddPresenter;
import com.tornefen.aj.ui.lock.fragment.RecordAttendCompleteFragment;
import com.tornefen.aj.ui.lock.fragment.RecordAttendFragment;
import com.tornefen.aj.ui.lock.fragment.RecordAttendProcessFragment;
import com.tornefen.aj.ui.main.adapter.MainPagerAdapter;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.view.RecordAttendDialog;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 考勤
 *
 */
public class LockRecordAttendActivity extends BaseActivity implements LockAttendAddContract.View, RecordAttendDialog.OnRecordConfirmListener {

    @BindString(R.string.record_attend_title) String recordAttendTitle;
    @BindString(R.string.text_all_message) String textAllMessage;
    @BindString(R.string.text_processing) String textProcessing;
    @BindString(R.string.text_completed) String textCompleted;

    @BindView(R.id.mRootView) LinearLayout mRootView;
    @BindView(R.id.titleView) TitleBarView mTitleView;
    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    @BindView(R.id.mViewPager) ViewPager mViewPager;

    /**
     * Created in initView, attached in onResume and detached in onStop, so its results reach the
     * view only while it is attached.
     */
    private LockAttendAddContract.Presenter presenter;
    private MainPagerAdapter pagerAdapter;
    private LockDeviceVo device;

    /**
     * Built at the end of initData and shown by the title bar's right button, with this activity
     * set as its confirm listener.
     */
    private RecordAttendDialog popup = null;// 添加考勤弹框

    public static class Starter {
        public static void start(Activity activity, LockDeviceVo device) {
            Intent intent = new Intent(activity, LockRecordAttendActivity.class);
            intent.putExtra("object", device);
            activity.startActivity(intent);
        }
    }

    /**
     * Stays null until the first onConfirm, then holds the last confirmed values, which are passed
     * back to the dialog the next time it is shown.
     */
    private LockAttendOrder attendOrder;

    /**
     * 确认填写考勤后提交
     * @param beginTime 开始日期
     * @param endTime 结束日期
     * @param onDuty 上班时间
     * @param offDuty 下班时间
     */
    @Override
    public void onConfirm(Long beginTime, Long endTime, Long onDuty, Long offDuty) {
        // This copy keeps onDuty and offDuty as plain millisecond numbers turned into text, for
        // refilling the dialog later. For example, 32400000 is stored as "32400000".
        attendOrder = new LockAttendOrder();
        attendOrder.setLockId(device.getLockId());
        attendOrder.setBeginTime(beginTime);
        attendOrder.setEndTime(endTime);
        attendOrder.setOnDuty(String.valueOf(onDuty));
        attendOrder.setOffDuty(String.valueOf(offDuty));

        // This separate order is the one that is sent, with onDuty and offDuty formatted as hour
        // and minute by DateUtil.formatHourMinute instead of raw numbers.
        LockAttendOrder lockAttendOrder = new LockAttendOrder();
        lockAttendOrder.setLockId(device.getLockId());
        lockAttendOrder.setBeginTime(beginTime);
        lockAttendOrder.setEndTime(endTime);
        lockAttendOrder.setOnDuty(DateUtil.formatHourMinute(onDuty));
        lockAttendOrder.setOffDuty(DateUtil.formatHourMinute(offDuty));
        // Needs device from initView, and the result arrives through addSuccess, showMessage or
        // showError.
        presenter.addAttend(lockAttendOrder);
    }

    @Override
    public void showMessage(String methodType, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
    }

    /**
     * 添加考勤成功后刷新界面
     * @param errorVo errorVo
     */
    @Override
    public void addSuccess(ErrorVo errorVo) {
        showToast(errorVo.getMsg());
        // Every page is refreshed: the pager keeps all three alive, and the new order belongs in
        // the page of its status as well as in the full list.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Each page is matched by its concrete fragment type, so an item of any other type is
            // skipped without a refresh.
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof RecordAttendFragment) {
                ((RecordAttendFragment) fragment).onRefresh();
            } else if (fragment instanceof RecordAttendProcessFragment) {
                ((RecordAttendProcessFragment) fragment).onRefresh();
            } else if (fragment instanceof RecordAttendCompleteFragment) {
                ((RecordAttendCompleteFragment) fragment).onRefresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The activity_message layout must provide the LinearLayout mRootView, titleView,
        // mTabLayout and mViewPager ids that the binding looks up.
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();
        // device is read before initData runs, because onConfirm and the title bar need its lock
        // id.
        device = (LockDeviceVo) getIntent().getSerializableExtra("object");
        presenter = new LockAttendAddPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setTitleView(recordAttendTitle);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setRightBox(R.mipmap.ic_add);
        mTitleView.setRightBoxListener(new View.OnClickListener() {
            // The dialog is shown with attendOrder, which is null until a rule has been confirmed
            // once.
            @Override
            public void onClick(View v) {
                // 弹出对话框，填写考勤
                popup.show(activity, attendOrder);
            }
        });

        // 对应TabLayout的Title
        mTabLayout.addTab(mTabLayout.newTab().setText(textAllMessage));
        // The tabs are added in the same order as the fragments below: index 0 all, 1 processing,
        // 2 completed.
        mTabLayout.addTab(mTabLayout.newTab().setText(textProcessing));
        mTabLayout.addTab(mTabLayout.newTab().setText(textCompleted));

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // This listener moves the selected tab when the page is swiped, and the tab listener below
        // moves the page when a tab is tapped, so the two stay in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setCurrentItem(0);
        // With only three pages, a limit of 3 keeps every page alive, which addSuccess relies on
        // when it refreshes all of them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The fragments are added after the adapter is set, so notifyDataSetChanged below is
        // needed for the pager to see the three pages.
        pagerAdapter.addFragment(RecordAttendFragment.newInstance());
        pagerAdapter.addFragment(RecordAttendProcessFragment.newInstance());
        pagerAdapter.addFragment(RecordAttendCompleteFragment.newInstance());
        pagerAdapter.notifyDataSetChanged();

        /* 添加考勤弹框 */
        popup = new RecordAttendDialog();
        // This activity receives the dialog's onConfirm callback.
        popup.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is reattached on each resume, which pairs with the detach in onStop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
