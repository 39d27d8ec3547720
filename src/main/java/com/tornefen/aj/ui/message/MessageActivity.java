/*
 * Shows a two-tab message screen, with notice and push lists in a ViewPager fed by
 * MessagePagerAdapter. initData builds the back button, adds the two tabs and sizes the adapter by
 * the tab count. It then syncs tabs and pager both ways: swipes move the tab indicator through
 * TabLayoutOnPageChangeListener, and tab taps set the pager item. A launcher that passes an "id"
 * extra opens the screen on the push page. After a 500 ms delay, setTabSpacing uses reflection on
 * the TabLayout's tab strip to give every tab equal width and side margins.
 */
package com.tornefen.aj.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.ui.message.adapter.MessagePagerAdapter;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

import java.lang.reflect.Field;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindString(R.string.text_notice)
    String textNotice;
    @BindString(R.string.text_push)
    String textPush;

    MessagePagerAdapter pagerAdapter;


    /**
     * The second overload stores the id as a Serializable extra under "id". initData only checks
     * that the key is present and never reads the value.
     */
    public static class MessageActivityLauncher {

        public static void start(Activity activity) {
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
        }

        public static void start(Activity activity, Long id) {
            Intent intent = new Intent(activity, MessageActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }


    }

    /**
     * 通过反射取得 TabLayout 内部的 tab 容器，为每个 tab 设置左右外边距（dp）
     */
    public static void setTabSpacing(TabLayout tabLayout, int left, int right) {
        // getDeclaredField searches only the exact runtime class, so for a TabLayout subclass the
        // lookup fails, the trace is printed and the method returns early.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (tabStrip == null) {
            return;
        }
        // Lets the reflective read go through whatever access the field was declared with.
        tabStrip.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to px with system display metrics. For example, 40 dp at density 3.0 gives
        // 120 px, and the cast drops any fraction.
        int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());
        // The strip holds one child view per tab, in tab order.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            // Padding is cleared so that only the margins below set the gap between tabs.
            tabView.setPadding(0, 0, 0, 0);
            // New params replace the strip's own: width 0 with weight 1 makes every tab take an
            // equal share of the strip width, and the margins then sit on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            params.leftMargin = leftPx;
            params.rightMargin = rightPx;
            tabView.setLayoutParams(params);
            tabView.invalidate();


        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }


    @Override
    protected void initView() {
        super.initView();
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
        // Tab order must match MessagePagerAdapter.getItem, with notice at 0 and push at 1.
        mTabLayout.addTab(mTabLayout.newTab().setText(textNotice));
        mTabLayout.addTab(mTabLayout.newTab().setText(textPush));
        // Passes the tab count (2) so the pager has exactly as many pages as there are tabs.
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Any "id" extra selects position 1, the push page.
        if (getIntent().hasExtra("id")) {
            mViewPager.setCurrentItem(1);
        }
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
        // The spacing runs 500 ms later on the tab layout's message queue, not at once, and uses
        // 40 dp on each side.
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSpacing(mTabLayout, 40, 40);
            }
        }, 500);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
