/*
 * Edits one lock's device name. The lock id and the current name come in as the "houseLockId" and
 * "content" extras, and the name fills the input. Save trims the text, rejects it if empty, and
 * sends a HouseLock with only the id and the new name to the presenter. On success the presenter
 * calls updateSuccess, which returns the trimmed text as the "content" result with RESULT_OK and
 * closes the screen. The presenter is attached in onResume and detached in onStop.
 */
package com.tornefen.aj.ui.lock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.LockNameContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLock;
import com.tornefen.aj.presenter.LockNamePresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.view.TitleBarHelper;
import com.tornefen.aj.view.TitleBarView;

/**
 *
 * @description:设备名称修改
 */
public class LockNameActivity extends BaseActivity implements LockNameContract.View {
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;

    @BindString(R.string.input_device_name)
    String inputDeviceName;

    private LockNameContract.Presenter presenter;

    /**
     * 0 when the "houseLockId" extra is missing; it is sent as is.
     */
    private long houseLockId;//锁ID
    private String originalContent;//原设备名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_name;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read without a null check on the intent, unlike in GrantRecordActivity.
        houseLockId = getIntent().getLongExtra("houseLockId", 0L);
        originalContent = getIntent().getStringExtra("content");

        presenter = new LockNamePresenter();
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

        etContent.setText(originalContent);
        etContent.requestFocus();
        // The cursor goes at the trimmed length. For example, with "Door  " (6 characters) it
        // lands at 4, before the trailing spaces.
        etContent.setSelection(etContent.getText().toString().trim().length());
    }

    @OnClick({R.id.btn_save})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_save://保存
                saveDeviceName();
                break;
        }
    }

    /******* 保存设备名称 *******/
    private void saveDeviceName() {
        // The keyboard is hidden first, so it also closes when the empty-name toast is shown.
        CommonUtils.hideKeyboard(activity);
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(inputDeviceName);
            return;
        }
        // Only the id and the name are set; no other HouseLock field is sent.
        HouseLock houseLock = new HouseLock();
        houseLock.setHouseLockId(houseLockId);
        houseLock.setDeviceName(content);
        presenter.updateDeviceName(houseLock);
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
    public void showMessage(String errorCode, String msg) {
        showMessage(mRootView, msg);
    }

    @Override
    public void showError(Throwable e) {
        showError(mRootView, e);
    }


    @Override
    public void updateSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.update_success));

        Intent intent = new Intent();
        // The name is read again from the input when the callback arrives and sent back to the
        // caller under "content".
        intent.putExtra("content", etContent.getText().toString().trim());//回传名称
        setResult(RESULT_OK, intent);
        finish();
    }
}
