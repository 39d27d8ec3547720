/*
 * Account screen that shows the signed-in user's account and offers password reset and logout.
 * Logout takes two steps: the logout button opens a LogoutDialog with this activity as its confirm
 * listener. A positive answer sends the logout action to LogoutPresenter, whose success callback
 * shows a toast and runs Logout.logout. The presenter is created in initView, attached in onResume
 * and detached in onStop.
 */
package com.tornefen.aj.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.Logout;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.LogoutContract;
import com.tornefen.aj.entity.EnumAction;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.entity.SSOLogoutResult;
import com.tornefen.aj.presenter.LogoutPresenter;
import com.tornefen.aj.ui.login.ResetPwdActivity;
import com.tornefen.aj.view.LogoutDialog;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

public class EditInfoActivity extends BaseActivity implements LogoutContract.View
        , LogoutDialog.OnConfirmListener{
    @BindView(R.id.titleView)
    TitleBarView titleView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    private LogoutContract.Presenter presenter;


    /**
     * Static holder for the launch intent; callers need only the starting activity.
     */
    public static class Starter {
        public static void start(Activity activity) {
            Intent intent = new Intent();
            intent.setClass(activity, EditInfoActivity.class);
            activity.startActivity(intent);
        }
    }

    private void showLogoutDialog(){
        LogoutDialog dialog = new LogoutDialog();
        dialog.show(activity);
        // This activity receives the dialog's answer through onConfirm.
        dialog.setOnConfirmListener(this);
    }

    @Override
    public void showMessage(String code, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    public void onConfirm(boolean confirm) {
        // A negative answer leaves the user signed in and does nothing else.
        if (confirm) {
            presenter.logout(EnumAction.LOGOUT.getKey());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initView() {
        super.initView();

        titleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        titleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



        presenter = new LogoutPresenter();

        // With no user in the session, the phone text keeps whatever the layout gives it.
        SSOLoginResult user = UserSession.getCurrentUser();
        if(user != null){
            tvPhone.setText(user.getAccount());
        }
    }


    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.layout_nickName, R.id.layout_phone, R.id.layout_password, R.id.btn_logout})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.layout_password:
                ResetPwdActivity.launch(activity);
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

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
    public void logoutSuccess(SSOLogoutResult logoutResult) {
        // The toast is shown first, then Logout.logout takes over with this activity.
        showToast(getString(R.string.log_out));
        Logout.logout(activity);
    }
}
