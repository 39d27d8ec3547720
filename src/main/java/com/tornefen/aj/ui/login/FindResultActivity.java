/*
 * Shows the outcome of password recovery, using the title and message passed to start. Both the
 * back arrow and the confirm button sign the user out and open the login screen. logout clears the
 * session fields in MyApp and UserSession, empties the activity stack and stops SupportService
 * before starting LoginActivity, so the login screen begins with no logged-in user.
 */
package com.tornefen.aj.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.nio.pushback.SupportService;
import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * Description:找回密码结果页面
 * <br>
 */

public class FindResultActivity extends BaseActivity {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;

    @BindView(R.id.content)
    TextView content;
    private String title;
    private String contentText;

    /**
     * The extras are read back in initView under the same keys.
     */
    public static void start(Activity activity, String title, String content){
        Intent intent = new Intent(activity, FindResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        activity.startActivity(intent);
    }

    /**
     * loggedIn is set to false before LoginActivity starts, so its initView skips the jump to the
     * main screen. Clearing UserSession removes the stored account and password that LoginActivity
     * would otherwise use to log in automatically.
     */
    private void logout() {
        MyApp.getInstance().loggedIn = false;
        MyApp.getInstance().sessionToken = null;
        MyApp.getInstance().userName = null;
        MyApp.getInstance().sessionId = null;
        activityStack.removeAll();
        UserSession.setCurrentUser(null);
        stopService(new Intent(activity, SupportService.class));
        LoginActivity.start(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // The values are kept in fields and shown in initData; a missing extra gives null text.
        title = getIntent().getStringExtra("title");
        contentText = getIntent().getStringExtra("content");
    }

    @Override
    protected void initData() {
        super.initData();
        content.setText(contentText);

        mTitleView.setTitleView(title);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        // Going back from this page logs out instead of returning to the reset form.
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    @OnClick({R.id.btn_confirm})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                logout();
                break;
            default:
                break;
        }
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
