/*
 * Screen for renaming a house lock member: it shows the member's mobile as read-only text and the
 * current nickname for editing. It then sends the new name with the mobile to a
 * MemberUpdateContract presenter. The member arrives as a UserHouseLock under the "object" extra,
 * read in initView before initData uses it. updateSuccess returns RESULT_OK and closes; the
 * presenter is attached in onResume and detached in onStop.
 */
package com.tornefen.aj.ui.lock;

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
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.MemberUpdateContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.entity.UserHouseLock;
import com.tornefen.aj.presenter.MemberUpdatePresenter;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;

/**
 * 说明：修改成员名称
 **/

public class MemberUpdateActivity extends BaseActivity implements MemberUpdateContract.View {
    /**
     * 视图ID
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_nickName)
    EditText etNickName;

    @BindString(R.string.input_nick_name)
    String inputNickName;

    /**
     * Null when the launching intent has no "object" extra; initData and submit both check for
     * that.
     */
    private UserHouseLock userHouseLock;

    private MemberUpdateContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_update;
    }

    @Override
    protected void initView() {
        super.initView();
        userHouseLock = (UserHouseLock) getIntent().getSerializableExtra("object");
        presenter = new MemberUpdatePresenter();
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
        if(userHouseLock!=null){
            // The mobile is inserted into the text_phone format string rather than shown on its
            // own.
            tvPhone.setText(String.format(getString(R.string.text_phone), userHouseLock.getMobile()));
            etNickName.setText(userHouseLock.getNickName());
            //光标置于结尾
            etNickName.setSelection(etNickName.getText().toString().trim().length());
        }
    }

    /**
     * Only the trimmed nickname is validated. The request carries the new name and, when the
     * member object exists, its mobile; without that object the mobile stays unset.
     */
    private void submit(){
        String nickName = etNickName.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            showToast(inputNickName);
        } else {
            HouseLockUserVo user = new HouseLockUserVo();
            user.setDstNickName(nickName);
            if(userHouseLock!=null){
                user.setDstMobile(userHouseLock.getMobile());
            }
            presenter.updateUser(user);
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
    public void updateSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.update_success));
        // RESULT_OK lets a caller that started this screen for a result see that the rename
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.btn_save})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                DeviceUtils.hideKeyboard(mRootView);
                submit();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with detachView in onStop.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
