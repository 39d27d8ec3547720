/*
 * Implements the login screen with phone and password, plus automatic login from a stored session.
 * initView jumps to the main screen when MyApp says the user is logged in. Otherwise, when
 * UserSession holds a user with a token, it fills the form and logs in with the stored account and
 * password. Manual login validates the form first; loginSuccess saves the session with the typed
 * password and opens the main screen, passing on content from a "flag" bundle if one is present.
 * Any presenter message opens a dialog that either clears the password or leads to password
 * recovery.
 */
package com.tornefen.aj.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.ActivityTack;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.contract.LoginContract;
import com.tornefen.aj.entity.EnumAction;
import com.tornefen.aj.entity.EnumDevice;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.presenter.LoginPresenter;
import com.tornefen.aj.ui.main.MainActivity;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.view.ConfirmDialog2;

/**
 * Description:登录页面
 * <br>
 */

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, LoginContract.View, ConfirmDialog2.OnConfirmResultListener {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    @BindView(R.id.check_show)
    CheckBox checkShow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.pwd_empty)
    String pwdEmpty;
    @BindString(R.string.phone_illegal)
    String phoneIllegal;

    /**
     * Created in initView and attached only between onResume and onStop.
     */
    private LoginContract.Presenter presenter;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 登录
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        // Checks run in order: phone empty, phone format, password empty, and only the first
        // failure is shown. The loading view appears only when a request is sent and is dismissed
        // by loginSuccess, showError or showMessage.
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if(!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(pwdEmpty);
        } else {
            getLoadingView().show();
            // Sends the PASSWORD action key and the ANDROID device key, converted to Short, along
            // with the credentials.
            presenter.loginByPwd(phone, pwd, EnumAction.PASSWORD.getKey(), Short.valueOf(EnumDevice.ANDROID.getKey()));
        }
    }

    /**
     * The dialog reports the user's answer through onResult.
     */
    private void showAuthDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2();
        dialog.show(activity);
        dialog.setListener(this);
    }

    /**
     * Any message from the presenter, whatever its code, closes the loading view and opens the
     * confirm dialog instead of showing the text.
     */
    @Override
    public void showMessage(String code, String msg) {
        getLoadingView().dismiss();
        showAuthDialog();
    }

    @Override
    public void showError(Throwable throwable) {
        getLoadingView().dismiss();
        showError(mRootView, throwable);
    }

    /**
     * true clears the password field so the user can try again; false opens password recovery with
     * the phone currently typed.
     */
    @Override
    public void onResult(boolean result) {
        if (result) {
            etPwd.setText("");
        } else {
            FindPwdActivity.start(activity, etPhone.getText().toString().trim());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        setStatusBarColor(Constants.COLOR_BC);
        presenter = new LoginPresenter();

        // When the user is already logged in, the form is skipped and the main screen opened.
        // Otherwise a stored user with a token fills the form, and when both account and password
        // are non-empty it also logs in automatically.
        if (!MyApp.getInstance().loggedIn) {
            SSOLoginResult ssoLoginResult = UserSession.getCurrentUser();
            if (ssoLoginResult != null && !TextUtils.isEmpty(ssoLoginResult.getToken())) {
                etPhone.setText(ssoLoginResult.getAccount());
                etPwd.setText(ssoLoginResult.getPwd());
                etPhone.setSelection(etPhone.getText().toString().trim().length());
                if (!TextUtils.isEmpty(ssoLoginResult.getAccount()) && !TextUtils.isEmpty(ssoLoginResult.getPwd())) {
                    getLoadingView().show();
                    // The stored password was saved by loginSuccess, so this repeats the last
                    // successful login.
                    presenter.loginByPwd(ssoLoginResult.getAccount(), ssoLoginResult.getPwd(), EnumAction.PASSWORD.getKey(), Short.valueOf(EnumDevice.ANDROID.getKey()));
                }
            }
        } else {
            // 已登录
            MainActivity.Navigator.start(activity);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        checkShow.setChecked(true);
        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        checkShow.setOnCheckedChangeListener(this);
    }

    @Override
    public void loginSuccess(SSOLoginResult response) {
        getLoadingView().dismiss();
        // Copies the password from the field into the session result; the next automatic login in
        // initView reads it back.
        response.setPwd(etPwd.getText().toString().trim());
        UserSession.setCurrentUser(response);
        // A "flag" bundle in the launch intent carries content that is forwarded to the main
        // screen; without it the main screen opens normally.
        if (getIntent().getBundleExtra("flag") != null) {
            String content = getIntent().getBundleExtra("flag").getString("content");
            MainActivity.Navigator.startWithContent(activity, content);
        } else {
            MainActivity.Navigator.start(activity);
        }
        // The activity stack is cleared only after the main screen has been started.
        activityStack.removeAll();
    }

    /**
     * Leaving the login screen empties ActivityTack and ends the process instead of returning to
     * an earlier page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityTack.getInstanse().removeAll();
        System.exit(0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        etPwd.setSelection(etPwd.getText().toString().trim().length());
    }

    @OnClick({R.id.btn_login, R.id.btn_forget, R.id.btn_register})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_login: // 登录
                login();
                break;
            case R.id.btn_register: // 注册
                RegisterActivity.launch(activity);
                break;
            case R.id.btn_forget:   // 忘记密码
                FindPwdActivity.start(activity, etPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new flag bundle visible to later getIntent calls, including the one
        // in loginSuccess.
        setIntent(intent);
        // Content that arrives while this activity already exists is forwarded to the main screen
        // at once, without waiting for a login.
        if (getIntent().getBundleExtra("flag") != null) {
            String content = getIntent().getBundleExtra("flag").getString("content");
            MainActivity.Navigator.startWithContent(activity, content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the presenter once the screen stops; onResume attaches it again.
        presenter.detachView();
    }

}
