/*
 * Runs the sign-up screen, where the user types a phone number, an SMS code and a password. Input
 * is checked locally before any work is handed to a RegisterContract presenter, which answers
 * through the View methods. Getting a code takes two rounds: requestSmsCode asks the presenter to
 * check the number, and the checkExist callback then starts the shared countdown and asks for the
 * SMS to be sent. Watchers on all three fields keep the register button enabled only while none of
 * them is blank.
 */
package com.tornefen.aj.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.tornefen.aj.contract.RegisterContract;
import com.tornefen.aj.entity.EnumAction;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LandlordInfo;
import com.tornefen.aj.entity.SMSCodeVo;
import com.tornefen.aj.presenter.RegisterPresenter;
import com.tornefen.aj.ui.home.WebViewActivity;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.view.SmsCountdown;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RegisterContract.View {

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.check_show)
    CheckBox checkShow;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    /**
     * Prompt texts are filled from string resources when the views are bound and are shown as
     * toasts by the validation methods. obtainCode restores the code button's label when the
     * countdown ends.
     */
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
     * Holds the number last read from the phone field by requestSmsCode or submitRegister.
     * checkExist later sends the SMS code to whatever value this holds at that moment.
     */
    private String phone;//手机号
    RegisterContract.Presenter presenter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new RegisterPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The listener is registered before setChecked(true). If the box was unchecked, that call
        // fires onCheckedChanged(true), which applies the same hidden type and moves the cursor.
        checkShow.setOnCheckedChangeListener(this);
        checkShow.setChecked(true);
        // The button starts disabled, and the watchers below re-run updateButtonState after every
        // edit to any of the three fields.
        btnRegister.setEnabled(false);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonState();
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isShow) {
        // A checked box selects the masked password type, and an unchecked box selects the visible
        // one.
        if (isShow) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The cursor is placed back at the length of the trimmed text. For "abc  " (5 chars,
        // trimmed to 3) it lands at 3, which never goes past the end of the text.
        etPwd.setSelection(etPwd.getText().toString().trim().length());
    }

    @OnClick({R.id.tv_code, R.id.btn_register, R.id.tv_terms})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                requestSmsCode();
                break;
            case R.id.btn_register:
                submitRegister();
                break;
            case R.id.tv_terms:
                WebViewActivity.start(activity,getString(R.string.text_terms_title),"http://app.landlord-app.example/app/agreement.htm",false);
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        // The trimmed number is kept in the field because the checkExist callback needs it to
        // build the SMS request.
        phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else {
            // No code is sent here. The presenter's reply arrives in checkExist, which starts the
            // countdown and sends the request.
            presenter.checkExist(phone);
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so with phone and code both
        // blank only the empty-phone toast appears. The format check runs last, once all three
        // fields are known to be filled.
        if (TextUtils.isEmpty(phone)) {
            showToast(phoneEmpty);
        } else if (TextUtils.isEmpty(code)) {
            showToast(codeEmpty);
        } else if (TextUtils.isEmpty(pwd)) {
            showToast(pwdEmpty);
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            showToast(phoneIllegal);
        } else {
            // Only the number and password go into the LandlordInfo; the SMS code is passed as a
            // separate argument to register.
            LandlordInfo info = new LandlordInfo();
            info.setMobile(phone);
            info.setPassword(pwd);
            presenter.register(code, info);
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // The button is enabled only when all three trimmed fields are non-empty, so a password of
        // "   " trims to "" and keeps it disabled. The phone format is not tested here, so
        // submitRegister can still refuse a tap on an enabled button.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            btnRegister.setEnabled(false);
        } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            btnRegister.setEnabled(false);
        } else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setEnabled(true);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        // The title argument is not used; the message is shown against the root layout through
        // BaseActivity.
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter holds this view only from each resume until the matching stop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is a shared instance, so it is stopped when this screen goes.
        SmsCountdown.getInstance().stop();
    }

    @Override
    public void checkExist(ErrorVo errorVo) {
        // The code button stays disabled for the whole countdown. onTick shows the remaining
        // seconds, and onFinish restores the label and re-enables the button.
        tvCode.setEnabled(false);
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
        codeVo.setAct(EnumAction.REGISTER.getKey());
        presenter.sendSmsCode(codeVo);
    }

    @Override
    public void registerSuccess(ErrorVo errorVo) {
        // The shared countdown is stopped before leaving, and finish removes this screen so that
        // going back from login does not return to it.
        SmsCountdown.getInstance().stop();
        showToast(getString(R.string.register_success));
        LoginActivity.start(activity);
        finish();
    }

    @Override
    public void sendSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.send_success));
    }
}
