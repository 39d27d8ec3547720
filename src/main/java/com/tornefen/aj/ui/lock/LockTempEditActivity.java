/*
 * Lets the user change the nickname of a temporary lock user and returns RESULT_OK to the caller
 * once the server accepts it. Starter.start passes the user as the "object" extra and opens this
 * activity for a result with the caller's request code. initView reads that extra and creates the
 * presenter, and initData fills the form, locks the user id field and reuses the user-add layout
 * for editing. The save button calls submitTemp, which checks the nickname and sends the change,
 * and the presenter answers through modSuccess, showMessage or showError.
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
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.set.LockUserModContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.presenter.LockUserModPresenter;
import com.tornefen.aj.util.DeviceUtils;
import com.tornefen.aj.util.ViewUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 * 临时用户管理
 *
 */
public class LockTempEditActivity extends BaseActivity implements LockUserModContract.View {

    @BindString(R.string.edit_temp) String editTemp;
    @BindString(R.string.input_nick_name) String inputNickName;

    @BindView(R.id.mRootView) LinearLayout mRootView;
    @BindView(R.id.titleView) TitleBarView mTitleView;
    @BindView(R.id.et_userId) EditText etUserId;
    @BindView(R.id.et_nickName) EditText etNickName;
    @BindView(R.id.btn_save) TextView btnSave;
    @BindView(R.id.ll_type) LinearLayout llType;

    private LockUserModContract.Presenter presenter;
    /**
     * Holds the user as passed in, which supplies the lock id on submit and the starting field
     * values.
     */
    private LockTemporaryInfo temporaryInfo;

    public static class Starter {
        public static void start(Activity activity, LockTemporaryInfo temporaryInfo, int requestCode) {
            Intent intent = new Intent(activity, LockTempEditActivity.class);
            intent.putExtra("object", temporaryInfo);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 提交输入框的用户新昵称
     */
    private void submitTemp() {
        // The user id field is disabled in initData and filled from the passed user, so its text
        // is the number shown there.
        String userId = etUserId.getText().toString().trim();
        String nickName = etNickName.getText().toString().trim();

        // 检测传入的新昵称是否为空
        if (TextUtils.isEmpty(nickName)) {
            // An empty or all-space nickname only shows a hint and sends nothing.
            showToast(inputNickName);
        } else {
            // 临时用户信息
            LockTemporaryInfo temporaryInfo = new LockTemporaryInfo();
            // The local variable shadows the field, so this. is needed to read the lock id from
            // the passed user.
            temporaryInfo.setLockId(this.temporaryInfo.getLockId());
            // Long.valueOf turns the text of the id field back into a number.
            temporaryInfo.setTemporaryUserId(Long.valueOf(userId));
            temporaryInfo.setNickName(nickName);

            // 修改临时用户信息
            presenter.modLockTemp(temporaryInfo);
        }
    }

    @Override
    public void showMessage(String methodType, String message) {
        showMessage(mRootView, message);
    }

    @Override
    public void showError(Throwable throwable) {
        showError(mRootView, throwable);
    }

    @Override
    protected int getLayoutId() {
        // The user-add layout is reused, and initData hides its type row and changes the button
        // text for editing.
        return R.layout.activity_lock_user_add;
    }

    @Override
    protected void initView() {
        super.initView();
        temporaryInfo = (LockTemporaryInfo) getIntent().getSerializableExtra("object");
        presenter = new LockUserModPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setTitleView(editTemp);
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a passed user, both fields stay empty.
        if (temporaryInfo != null) {
            // 用户Id
            ViewUtils.setTextSafe(etUserId, String.valueOf(temporaryInfo.getTemporaryUserId()));
            // 修改前的用户昵称
            ViewUtils.setTextSafe(etNickName, temporaryInfo.getNickName());
        }
        etUserId.setEnabled(false);
        // The cursor goes after the trimmed nickname, which is never longer than the full text, so
        // the position is always in range. For example, "Tom " puts the cursor after "Tom".
        etNickName.requestFocus();
        // 修改前的昵称的尾部
        etNickName.setSelection(etNickName.getText().toString().trim().length());
        // 编辑/更新
        ViewUtils.setTextSafe(btnSave, getString(R.string.confirm_mod));
        // The type row is hidden, since only the nickname can change here.
        llType.setVisibility(View.GONE);
    }

    /**
     * 修改成功后的处理
     * @param errorVo entity
     */
    @Override
    public void modSuccess(ErrorVo errorVo) {
        // 显示更新成功
        showToast(getString(R.string.update_success));
        // The result is set before finish so the caller gets RESULT_OK for the request code given
        // to Starter.start.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({ R.id.btn_save })
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // 隐藏键盘
                DeviceUtils.hideKeyboard(mRootView);
                // 更新临时用户昵称
                submitTemp();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is reattached on each resume, which pairs with the detach in onStop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
