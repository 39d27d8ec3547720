/*
 * Screen for renaming an existing lock user: it reuses the add-user layout, shows the user id
 * read-only and the current nickname for editing, and sends the edited nickname to a
 * LockUserModContract presenter. The caller passes a LockUserInfo under the "object" extra, which
 * initView reads before initData fills the fields from it. On save the trimmed nickname is
 * checked, a new LockUserInfo is built for modLockUser, and modSuccess returns RESULT_OK and
 * closes.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.set.LockUserModContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.presenter.LockUserModPresenter;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;

/**
 * 说明：修改用户昵称 页面
 **/

public class LockUserEditActivity extends BaseActivity implements LockUserModContract.View {
    /**
     * 视图ID
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_userId)
    EditText etUserId;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.ll_type)
    LinearLayout llType;

    @BindString(R.string.input_nick_name)
    String inputNickName;

    private LockUserModContract.Presenter presenter;

    private LockUserInfo lockUserInfo;

    /**
     * Started for a result so the caller learns of a completed rename through the RESULT_OK set in
     * modSuccess.
     */
    public static class Launcher {
        public static void start(Activity activity, LockUserInfo lockUserInfo, int requestCode) {
            Intent intent = new Intent(activity, LockUserEditActivity.class);
            intent.putExtra("object", lockUserInfo);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        // Shares the add-user layout, so every id bound here must exist in it; the ll_type section
        // is hidden in initData.
        return R.layout.activity_lock_user_add;
    }

    @Override
    protected void initView() {
        super.initView();
        lockUserInfo = (LockUserInfo) getIntent().getSerializableExtra("object");
        presenter = new LockUserModPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setTitleView(getString(R.string.edit_nickname));
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fields are filled only when the extra was present. The cursor is later placed at the
        // trimmed length, so a nickname "Tom  " of length 5 leaves it at 3, before the trailing
        // spaces.
        if (lockUserInfo != null) {
            ViewUtils.setTextSafe(etUserId, String.valueOf(lockUserInfo.getUserId()));
            ViewUtils.setTextSafe(etNickName, lockUserInfo.getNickName());
        }
        //输入框无法编辑
        etUserId.setEnabled(false);
        //光标自动获得输入框焦点
        etNickName.requestFocus();
        //光标置于结尾
        etNickName.setSelection(etNickName.getText().toString().trim().length());

        ViewUtils.setTextSafe(btnSave, getString(R.string.confirm_mod));
        // Hides the ll_type section of the shared layout, which this screen does not use.
        llType.setVisibility(View.GONE);
    }


    /**
     * Both fields are trimmed, and an empty nickname only shows the prompt. lockId is copied from
     * the LockUserInfo received at launch, and userId is parsed from the disabled id field. That
     * field must still hold the numeric id set in initData, or Long.valueOf throws
     * NumberFormatException.
     */
    private void saveUser() {
        String userId = etUserId.getText().toString().trim();
        String nickName = etNickName.getText().toString().trim();

        if (TextUtils.isEmpty(nickName)) {
            showToast(inputNickName);
        } else {
            LockUserInfo lockUser = new LockUserInfo();
            lockUser.setLockId(lockUserInfo.getLockId());
            lockUser.setUserId(Long.valueOf(userId));
            lockUser.setNickName(nickName);
            presenter.modLockUser(lockUser);
        }
    }

    @Override
    public void showMessage(String tip, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    public void modSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.update_success));
        // RESULT_OK is what the caller of Launcher.start receives for a successful rename.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_save})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                DeviceUtils.hideKeyboard(mRootView);
                saveUser();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on each resume and detached in each onStop, so the two calls stay paired as the
        // screen goes to the background and back.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
