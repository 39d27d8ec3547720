/*
 * Implements the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. A click on the code button runs checkPhone, which
 * validates the number and asks the presenter to check it. The checkExist callback then starts the
 * shared SmsCountdown on the button and requests the SMS. The confirm button runs resetPassword,
 * whose success callback opens FindResultActivity. The phone field carries the number between
 * these steps, and the presenter is attached only between onResume and onStop.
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
import com.tornefen.aj.contract.FindPwdContract;
import com.tornefen.aj.entity.EnumAction;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.entity.SitUser;
import com.tornefen.aj.presenter.FindPwdPresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.UserSession;
import com.tornefen.aj.view.SmsCountdown;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * Description:找回密码
 * <br>
 * 找回密码页
 */

public class FindPwdActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, FindPwdContract.View {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;

    @BindView(R.id.check_show)
    CheckBox checkShow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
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
     * Created in initView, attached to this view in onResume and detached in onStop.
     */
    FindPwdContract.Presenter presenter;

    /**
     * Holds the last phone number read from the form or the session; checkExist sends the SMS to
     * this value, so checkPhone must set it before the presenter's checkExist callback arrives.
     */
    private String phone;

    /**
     * The phone passed in is used only when UserSession has no current user; see initView.
     */
    public static void start(Activity activity, String phone){
        Intent intent = new Intent(activity, FindPwdActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    /**
     * Checks for an empty number first and then its format, toasting only the first failure and
     * calling presenter.checkExist only when both pass; the trimmed text is stored in phone even
     * when a check fails.
     */
    private void checkPhone() {
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if(!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else {
            presenter.checkExist(phone);
        }
    }

    /**
     * Checks phone emptiness, phone format, code, then password, showing only the first failing
     * message; a password of only spaces trims to empty and counts as missing. On success the code
     * is passed to findPwd separately from the SitUser that carries the mobile and password.
     */
    private void resetPassword() {
        phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if(!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else if (TextUtils.isEmpty(code)) {
            showToast(codeEmpty);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(pwdEmpty);
        } else {
            SitUser sitUser = new SitUser();
            sitUser.setMobile(phone);
            sitUser.setPassword(pwd);
            presenter.findPwd(code, sitUser);
        }
    }

    /**
     * Both arguments are ignored; every message reported through the contract is shown as the same
     * generic failure text on the root view.
     */
    @Override
    public void showMessage(String code, String msg) {
        showMessage(mRootView, getString(R.string.opera_fail));
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
    }

    /**
     * Disables the code button for the length of the countdown; onTick shows the remaining count,
     * and onFinish restores the label and enables the button again.
     */
    @Override
    public void checkExist(ErrorVo response) {
        tvCode.setEnabled(false);
        // The countdown is a single shared instance, so any countdown already running is stopped
        // before a new one is bound to this button.
        SmsCountdown.getInstance().stop();
        SmsCountdown.getInstance().start(activity, new SmsCountdown.CountdownCallback() {
            @Override
            public void onTick(int countdown) {
                tvCode.setText(String.valueOf(countdown));
            }

            @Override
            public void onFinish() {
                tvCode.setText(obtainCode);
                tvCode.setEnabled(true);
            }
        });

        // The request carries the FIND action key together with the phone that checkPhone
        // validated.
        SMSCodeVo smsCodeVo = new SMSCodeVo();
        smsCodeVo.setMobile(phone);
        smsCodeVo.setAct(EnumAction.FIND.getKey());
        presenter.sendSmsCode(smsCodeVo);
    }

    /**
     * Opens the result page with the find-password title and the success text; this activity is
     * not finished here.
     */
    @Override
    public void findSuccess(ErrorVo response) {
        FindResultActivity.start(activity, getString(R.string.find_password), getString(R.string.find_success));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new FindPwdPresenter();
        mTitleView.setTitleView(getString(R.string.find_password));
        etPhone.setVisibility(View.VISIBLE);

        // A logged-in user's account takes precedence over the phone passed in the intent extra.
        SSOLoginResult ssoLoginResult = UserSession.getCurrentUser();
        if (ssoLoginResult != null) {
            phone = ssoLoginResult.getAccount();
        } else {
            phone = getIntent().getStringExtra("phone");
        }
        etPhone.setText(phone);
        // Puts the cursor after the text; the trimmed length never exceeds the text length, and a
        // null phone gives an empty field and position 0.
        etPhone.setSelection(etPhone.getText().toString().trim().length());
    }

    @Override
    protected void initData() {
        super.initData();

        // Checked means the password is masked; the box is checked and the input type set before
        // the listener is added, so this initial state does not trigger onCheckedChanged.
        checkShow.setChecked(true);
        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        checkShow.setOnCheckedChangeListener(this);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back at the end; the trimmed
        // length always stays within the text.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
    }

    @OnClick({R.id.btn_confirm, R.id.tv_code})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: // 确定
                resetPassword();
                break;
            case R.id.tv_code:  // 发送短信
                checkPhone();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with detachView in onStop; the view is attached again each time the activity
        // resumes.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
        // Stops the shared countdown when the screen stops, so its callbacks stop writing to
        // tvCode.
        SmsCountdown.getInstance().stop();
    }

    /**
     * Only confirms the send with a toast; the countdown was already started in checkExist.
     */
    @Override
    public void sendSuccess(ErrorVo response) {
        showToast(getString(R.string.send_success));
    }
}
