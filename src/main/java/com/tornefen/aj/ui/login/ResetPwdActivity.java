/*
 * Runs the password-reset screen for the signed-in user. The phone number is read from the current
 * UserSession instead of being typed, and only the SMS code and the new password come from the
 * form. Requesting a code first asks the ResetPwdContract presenter to check the number; its
 * checkExist callback restarts the shared countdown and sends the SMS request with the password
 * action key. The presenter is attached on resume and detached on stop, where the countdown is
 * also stopped.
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
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.ResetPwdContract;
import com.tornefen.aj.entity.EnumAction;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.entity.SitUser;
import com.tornefen.aj.presenter.ResetPwdPresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.view.SmsCountdown;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 重置密码
 */

public class ResetPwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ResetPwdContract.View {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.check_show)
    CheckBox checkShow;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.pwd_empty)
    String pwdEmpty;
    @BindString(R.string.code_empty)
    String codeEmpty;
    @BindString(R.string.phone_illegal)
    String phoneIllegal;
    @BindString(R.string.obtain_code)
    String obtainCode;

    /**
     * The current user's account, read by requestSmsCode and submitReset.
     */
    private String phone;//手机号
    /**
     * Created in initView and null until then.
     */
    ResetPwdContract.Presenter presenter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ResetPwdActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new ResetPwdPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The box is checked before its listener is set, so no callback fires here, and the next
        // line applies the hidden type directly.
        checkShow.setChecked(true);
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        checkShow.setOnCheckedChangeListener(this);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isShow) {
        // A checked box masks the password, and an unchecked box shows it.
        if (isShow) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The cursor goes to the trimmed length: "pass  " (6 chars) gives 4, which never goes past
        // the end of the text.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
    }

    @OnClick({R.id.btn_confirm, R.id.tv_code})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitReset();
                break;
            case R.id.tv_code:
                requestSmsCode();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // If no user is signed in, phone keeps its previous value. On a first request that value
        // is null, which TextUtils.isEmpty treats as empty, so the empty-phone toast is shown.
        SSOLoginResult loginResult = UserSession.getCurrentUser();
        if (loginResult != null) {
            phone = loginResult.getAccount();
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else {
            // The presenter answers through checkExist, which sends the code to this same phone
            // value.
            presenter.checkExist(phone);
        }
    }

    /**
     * 提交密码修改
     */
    private void submitReset() {
        SSOLoginResult loginResult = UserSession.getCurrentUser();
        if (loginResult != null) {
            phone = loginResult.getAccount();
        }
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Only the code and the password are tested here, in that order, and the first blank one
        // produces its toast. The number is passed on as read from the session.
        if (TextUtils.isEmpty(code)) {
            showToast(codeEmpty);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(pwdEmpty);
        } else {
            // The SMS code is passed as a separate argument; the SitUser carries only the number
            // and the new password.
            SitUser sitUser = new SitUser();
            sitUser.setMobile(phone);
            sitUser.setPassword(pwd);
            presenter.resetPwd(code, sitUser);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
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
        // The countdown is stopped whenever the screen stops, not only when it is destroyed.
        SmsCountdown.getInstance().stop();
    }

    @Override
    public void checkExist(ErrorVo errorVo) {
        tvCode.setEnabled(false);
        // Stopping first ends any countdown still running from an earlier request before a new one
        // starts with these callbacks.
        SmsCountdown.getInstance().stop();
        SmsCountdown.getInstance().start(activity, new SmsCountdown.CountdownCallback() {
            @Override
            public void onTick(int seconds) {
                tvCode.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                tvCode.setText(obtainCode);
                tvCode.setEnabled(true);
            }
        });
        SMSCodeVo codeVo = new SMSCodeVo();
        codeVo.setMobile(phone);
        // The PASSWORD key marks this code as one for a password change, not a registration.
        codeVo.setAct(EnumAction.PASSWORD.getKey());
        presenter.sendSmsCode(codeVo);
    }

    @Override
    public void sendSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.send_success));
    }

    @Override
    public void resetSuccess(ErrorVo errorVo) {
        // This screen is not finished here, so going back from the result screen returns to it.
        FindResultActivity.start(activity, getString(R.string.reset_password), getString(R.string.reset_success));
    }
}
