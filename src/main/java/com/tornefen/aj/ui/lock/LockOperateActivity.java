/*
 * Hosts four pages for one lock in a ViewPager: records, info, settings and members. Tab buttons
 * only move the pager. PageChangeListener then calls selectTab, which updates currentTabIndex, the
 * tab highlight, the title and the right title-bar icon. The right icon acts on currentTabIndex:
 * on page 0 it opens a menu that starts the record filter or attendance screens for the lock, and
 * on page 3 it adds a member. Adding a member needs a non-experience lock and permission type 1.
 * Intent extras "id", "object" and "houseLockId" supply the permission, the lock and its id. Any
 * call to finish returns RESULT_OK.
 */
package com.tornefen.aj.ui.lock;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.entity.LockDeviceVo;
import com.tornefen.aj.ui.lock.adapter.TabPagerAdapter;
import com.tornefen.aj.ui.lock.fragment.LockHomeRecordFragment;
import com.tornefen.aj.ui.lock.fragment.LockInfoFragment;
import com.tornefen.aj.ui.lock.fragment.LockMemberFragment;
import com.tornefen.aj.ui.lock.fragment.LockSetFragment;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.DimenUtil;
import com.tornefen.aj.view.RecordPopupWindow;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;
import com.base.library.widget.DMTabButton;

public class LockOperateActivity extends BaseActivity implements RecordPopupWindow.OnRecordMenuSelectListener {
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    private DMTabButton recordTab;//开锁记录
    private DMTabButton infoTab;//锁信息
    private DMTabButton alarmTab;//锁设置
    private DMTabButton adminTab;//成员管理

    private RecordPopupWindow popupMenu;

    /**
     * Read from the "id" extra; only the value 1 allows adding members.
     */
    public short permissionType;//权限类型
    /**
     * Kept equal to the pager's page by selectTab; the right-box listener reads it.
     */
    private int currentTabIndex;
    /**
     * Null if the "object" extra is missing; it is passed unchanged to the record filter and
     * attendance screens.
     */
    private LockDeviceVo lockDevice;

    private boolean isExperience = false;//是否体验锁

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_operate;
    }

    @Override
    protected void initView() {
        super.initView();

        // Defaults to 0, which gives no permission to add members.
        permissionType = getIntent().getShortExtra("id", (short) 0);
        lockDevice = (LockDeviceVo) getIntent().getSerializableExtra("object");
    }

    @Override
    protected void initData() {
        super.initData();

        titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        titleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The popup exists before the right-box listener below can call showPopupMenu.
        initPopupMenu();//初始化更多功能

        // This is the same "object" extra as lockDevice; a null leaves isExperience false.
        LockDeviceVo lockDeviceVo = (LockDeviceVo) getIntent().getSerializableExtra("object");
        if (lockDeviceVo != null){
            isExperience = CommonUtils.isShortFlagSet(lockDeviceVo.getIsExperience());
        }

        titleView.setRightBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages 1 and 2 hide the right box, so only pages 0 and 3 lead here.
                if (currentTabIndex == 0) {
                    showPopupMenu();
                } else if (currentTabIndex == 3) {//成员管理
                    // On an experience lock the tap does nothing and shows no message.
                    if (!isExperience){
                        if (permissionType == 1) {
                            // Defaults to 0L if the "houseLockId" extra is absent.
                            long houseLockId = getIntent().getLongExtra("houseLockId", 0L);
                            MemberAddActivity.start(activity, houseLockId);//新增成员
                        } else {
                            showToast(getString(R.string.no_permission));
                        }
                    }
                }
            }
        });

        recordTab = findViewById(R.id.tabRecordBtn);
        infoTab = findViewById(R.id.tabLockInfoBtn);
        alarmTab = findViewById(R.id.tabAlarmBtn);
        adminTab = findViewById(R.id.tabAdminBtn);

        recordTab.setOnClickListener(new TabClickListener(0));
        infoTab.setOnClickListener(new TabClickListener(1));
        alarmTab.setOnClickListener(new TabClickListener(2));
        adminTab.setOnClickListener(new TabClickListener(3));

        setupPager();
    }

    /**
     * setupPager calls this for the first state, and onPageSelected calls it for every later page
     * change, whether from a swipe or a tab click.
     */
    private void selectTab(int index) {
        mViewPager.setCurrentItem(index, false);
        currentTabIndex = index;

        recordTab.setSelected(index == 0);
        infoTab.setSelected(index == 1);
        alarmTab.setSelected(index == 2);
        adminTab.setSelected(index == 3);

        // An index outside 0 to 3 changes only the pager, the index and the highlights, and leaves
        // the title bar as it was.
        switch (index) {
            case 0:
                titleView.setTitleView(getString(R.string.lock_record));
                // The box is made visible again here because pages 1 and 2 hide it.
                titleView.getRightBox().setVisibility(View.VISIBLE);
                titleView.setRightBox(R.mipmap.ic_menu);
                break;
            case 1://锁信息
                titleView.setTitleView(getString(R.string.lock_info));
                titleView.getRightBox().setVisibility(View.GONE);
                break;
            case 2://锁设置
                titleView.setTitleView(getString(R.string.lock_setting));
                titleView.getRightBox().setVisibility(View.GONE);
                break;
            case 3://成员管理
                titleView.setTitleView(getString(R.string.lock_admin));
                titleView.getRightBox().setVisibility(View.VISIBLE);
                titleView.setRightBox(R.mipmap.ic_add);
                break;
        }
    }

    private class TabClickListener implements View.OnClickListener {

        /**
         * The page index, 0 to 3, in the same order that setupPager adds the fragments.
         */
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            // Only the pager moves here; title, icons and selection are updated by selectTab,
            // reached through PageChangeListener.onPageSelected.
            mViewPager.setCurrentItem(tabIndex, false);
        }
    }

    /**
     * The order of the addFragment calls sets page indexes 0 to 3, which selectTab and the
     * right-box listener depend on.
     */
    private void setupPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Clears the new adapter's fragment list before the four pages are added.
        pagerAdapter.clearAll();
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
        pagerAdapter.addFragment(LockHomeRecordFragment.newInstance());
        pagerAdapter.addFragment(LockInfoFragment.newInstance());
        pagerAdapter.addFragment(LockSetFragment.newInstance());
        pagerAdapter.addFragment(LockMemberFragment.newInstance());
        pagerAdapter.notifyDataSetChanged();
        // Sets the first page's title and highlight directly instead of waiting for a page-change
        // callback.
        selectTab(0);
    }

    /** ViewPager 页面改变监听 */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Routes swipes and tab clicks alike through selectTab, so the title bar and
            // highlights always follow the page.
            selectTab(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The ids come from the RecordPopupWindow menu; both screens receive lockDevice, even when it
     * is null.
     */
    @Override
    public void onMenuItemSelected(int itemId) {
        switch (itemId) {
            case R.id.tv_record:
                LockRecordFilterActivity.Starter.start(activity, lockDevice);
                break;
            case R.id.tv_form:
                LockRecordAttendActivity.Starter.start(activity, lockDevice);
                break;
        }
    }

    @Override
    public void finish() {
        // Set before super.finish() so every exit that calls finish, including the title back box,
        // reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    private void initPopupMenu() {
        popupMenu = new RecordPopupWindow(activity);
        popupMenu.setListener(this);
    }

    private void showPopupMenu() {
        // The menu is placed relative to the title bar's right view, offset by -122 dp
        // horizontally and 35 dp vertically.
        popupMenu.showBelow(titleView.getRightTextView(), -DimenUtil.dpToPx(122.0F), DimenUtil.dpToPx(35.0F));
    }
}
