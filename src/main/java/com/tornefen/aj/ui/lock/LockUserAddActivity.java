/*
 * A form that adds a user to a lock with a numeric id, a nickname and at least one access type:
 * finger, password or card. Each checkbox change writes its flag both into newUser and into
 * checkedTypes. Save checks the type, then the id, then the nickname, and shows a toast for the
 * first one that fails. If all pass, it fills in the lock id, id and nickname and sends newUser to
 * the presenter. On success it finishes with RESULT_OK, which makes the list screen reload.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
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
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.set.LockUserAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.presenter.LockUserAddPresenter;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockUserAddActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        LockUserAddContract.View {
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_userId)
    EditText etUserId;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.check_finger)
    CheckBox checkFinger;
    @BindView(R.id.check_pwd)
    CheckBox checkPwd;
    @BindView(R.id.check_card)
    CheckBox checkCard;
    @BindString(R.string.input_number)
    String inputNumber;
    @BindString(R.string.input_nick_name)
    String inputNickName;

    /**
     * Created once in initView and reused across save attempts. Its type flags therefore hold the
     * latest checkbox states, and a failed attempt can simply be retried.
     */
    private LockUserInfo newUser;
    private LockUserAddContract.Presenter presenter;
    private String lockId;
    /**
     * One entry per type (finger, password, card), set on every checkbox change. saveUser passes
     * its type check if any of them is checked.
     */
    private List<Boolean> checkedTypes = new ArrayList<>(Arrays.asList(false, false, false));

    /**
     * Example: with finger checked, "12" and "Ann" set userId 12 and send the request. An id of
     * "abc" passes the empty check, then fails to parse, shows the number prompt and sends
     * nothing.
     */
    private void saveUser() {
        String userId = etUserId.getText().toString().trim();
        String nickName = etNickName.getText().toString().trim();
        boolean hasSelected = false;
        for (boolean type : checkedTypes) {
            if (type) {
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            showToast(activity.getResources().getString(R.string.text_add_type));
        } else if (TextUtils.isEmpty(userId)) {
            showToast(inputNumber);
        } else if (TextUtils.isEmpty(nickName)) {
            showToast(inputNickName);
        } else {
            newUser.setLockId(lockId);
            // An id that is not a whole number within long range is refused like an empty one.
            try {
                newUser.setUserId(Long.valueOf(userId));
            } catch (NumberFormatException e) {
                showToast(inputNumber);
                return;
            }
            newUser.setNickName(nickName);
            presenter.addLockUser(newUser);
        }
    }

    @Override
    public void showMessage(String errorCode, String msg) {
        showMessage(mRootView, msg);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }

    @Override
    public void addSuccess(ErrorVo vo) {
        showToast(vo.getMsg());
        // Returns RESULT_OK to the screen that called startActivityForResult, whose
        // onActivityResult reloads the list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_user_add;
    }

    @Override
    protected void initView() {
        super.initView();
        // The only extra read here. Launcher.start puts it in under the same key.
        lockId = getIntent().getStringExtra("lockId");
        presenter = new LockUserAddPresenter();
        newUser = new LockUserInfo();
    }

    @Override
    protected void initData() {
        super.initData();
        mTitleView.setLeftBox(TitleBarHelper.createLeftBox(this));
        mTitleView.setLeftBoxListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        checkFinger.setOnCheckedChangeListener(this);
        checkPwd.setOnCheckedChangeListener(this);
        checkCard.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_finger:
                newUser.setIsFinger((short) (isChecked ? 1 : 0));
                checkedTypes.set(0, isChecked);
                break;
            case R.id.check_pwd:
                newUser.setIsPwd((short) (isChecked ? 1 : 0));
                checkedTypes.set(1, isChecked);
                break;
            case R.id.check_card:
                newUser.setIsCard((short) (isChecked ? 1 : 0));
                checkedTypes.set(2, isChecked);
                break;
        }
    }

    @OnClick(R.id.btn_save)
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveUser();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's callbacks reach this view only between onResume and onStop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }

    public static class Launcher {
        /**
         * Opens the form for a result. The requestCode comes back in the caller's
         * onActivityResult.
         */
        public static void start(Activity context, String lockId, int requestCode) {
            Intent intent = new Intent(context, LockUserAddActivity.class);
            intent.putExtra("lockId", lockId);
            context.startActivityForResult(intent, requestCode);
        }
    }

}
