/*
 * Shows one MsgDetail that arrives as a Serializable extra under "object", which
 * MessageDetailLauncher puts there. initView reads the extra, shows its summary, and replaces the
 * title bar text only when the detail's title is non-empty. initData adds a back button that
 * finishes the screen. Tapping tv_btn opens WebViewActivity with the message string and the
 * detail's target URL.
 */
package com.tornefen.aj.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.entity.MsgDetail;
import com.tornefen.aj.ui.home.WebViewActivity;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;


    @BindString(R.string.text_message)
    String textMessage;


    private MsgDetail msgDetail;

    public static class MessageDetailLauncher {

        public static void start(Activity activity, MsgDetail msgDetail) {
            Intent intent = new Intent(activity, MessageDetailActivity.class);
            intent.putExtra("object", msgDetail);
            activity.startActivity(intent);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        // If the extra is missing, msgDetail stays null, and the description and title keep their
        // layout defaults.
        msgDetail = (MsgDetail) getIntent().getSerializableExtra("object");
        if (msgDetail != null) {
            tvDesc.setText(msgDetail.getSummary());
            // A null or empty title leaves the title bar text unchanged.
            if (!TextUtils.isEmpty(msgDetail.getTitle())) {
                mTitleView.setTitleView(msgDetail.getTitle());
            }
        }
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
    }

    /**
     * Wired through the binding's click listener, and the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.tv_btn})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // Passes textMessage as the first argument and the detail's target URL as the
                // second.
                WebViewActivity.start(activity, textMessage, msgDetail.getTargetUrl(), false);
                break;

        }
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
