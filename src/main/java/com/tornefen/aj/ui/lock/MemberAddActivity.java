/*
 * Screen for adding a member to a house lock by mobile number and display name, with an option to
 * fill both from the device contacts. start passes the lock id, which initView reads before
 * creating the presenter. Tapping the contacts row runs a READ_CONTACTS check that either opens
 * the picker or requests the permission and resumes through onRequestPermissionsResult. The picked
 * contact returns in onActivityResult, where readContact queries the contact and phone tables to
 * fill the form. Save validates the form and hands a HouseLockUserVo to the presenter; addSuccess
 * closes the screen.
 */
package com.tornefen.aj.ui.lock;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.util.IntentHelper;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.contract.MemberAddContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HouseLockUserVo;
import com.tornefen.aj.presenter.MemberAddPresenter;
import com.tornefen.aj.view.TitleBarView;
import com.tornefen.aj.view.TitleBarHelper;

/**
 * 说明：成员添加-手机号验证
 **/

public class MemberAddActivity extends BaseActivity implements MemberAddContract.View {
    /**
     * 视图ID
     */
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.titleView)
    TitleBarView mTitleView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;

    @BindString(R.string.phone_empty)
    String phoneEmpty;
    @BindString(R.string.phone_illegal)
    String phoneIllegal;
    @BindString(R.string.member_name)
    String memberName;

    /**
     * Defaults to 0 when the launching intent carries no houseLockId extra; submit sends it
     * unchanged.
     */
    private long houseLockId;//当前房间锁ID

    private MemberAddContract.Presenter presenter;

    /**
     * Starts the screen without a result request, so the caller is not told when a member was
     * added.
     */
    public static void start(Activity activity, long houseLockId){
        Intent intent = new Intent(activity, MemberAddActivity.class);
        intent.putExtra("houseLockId", houseLockId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_add;
    }

    @Override
    protected void initView() {
        super.initView();
        houseLockId = getIntent().getLongExtra("houseLockId", 0);
        presenter = new MemberAddPresenter();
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
    }

    /**
     * 读取手机联系人信息
     */
    private String[] readContact(Uri contactUri) {
        // 联系人名称
        String contactName = "";
        // 联系人手机号
        String contactPhone = "";
        // Index 0 receives the display name and index 1 the phone number. Index 1 stays null when
        // the phone query returns no cursor, and holds empty text when the cursor has no rows.
        String[] item = new String[2];
        ContentResolver cr = getContentResolver();
        // 查询联系人，获取联系人 ID
        Cursor contactCursor = cr.query(contactUri, null, null, null, null);
        // A null contact cursor makes the method return null instead of an array.
        if (contactCursor != null) {
            contactCursor.moveToFirst();
            // 获取联系人名称
            contactName = contactCursor.getString(contactCursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            item[0] = contactName;
            // 获取联系人 ID，便于接下来查询手机号
            String contactID = contactCursor.getString(contactCursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            // 查询联系人手机号
            Cursor phoneCursor = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                            + contactID, null, null);
            // The phone query filters by CONTACT_ID. When the contact has several numbers, only
            // the first row is taken; with none, the number stays empty.
            if (phoneCursor != null) {
                if (phoneCursor.moveToFirst()) {
                    // 获取联系人手机号
                    contactPhone = phoneCursor
                            .getString(phoneCursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                item[1] = contactPhone;
            }
            phoneCursor.close();
            contactCursor.close();
            return item;
        } else {
            return null;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty phone, then a phone
     * CommonUtils.isPhoneNumber rejects, then an empty name. Each failure shows its own prompt.
     * For example, an empty phone with an empty name reports only phoneEmpty. Both values are
     * trimmed before the checks and sent trimmed.
     */
    private void submit(){
        String me_phone = etPhone.getText().toString().trim();
        String me_name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(me_phone)) {
            showToast(phoneEmpty);
        } else if(!CommonUtils.isPhoneNumber(me_phone)){
            showToast(phoneIllegal);
        } else if(TextUtils.isEmpty(me_name)){
            showToast(memberName);
        } else {
            HouseLockUserVo user = new HouseLockUserVo();
            user.setHouseLockId(houseLockId);
            user.setDstMobile(me_phone);
            user.setDstNickName(me_name);
            presenter.addMember(user);
        }
    }

    private void openContacts(){
        // The picked contact is handled in onActivityResult under request code 0 only, so the
        // launch made here has to use that code.
        IntentHelper.pickContact(activity);
    }

    /**
     * 检测读取联系人的权限
     */
    private void checkContactsPermission() {
        // Below Android M the permission is granted at install, so the picker opens at once; from
        // M on it opens here only if READ_CONTACTS is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                // After an earlier refusal an explanation dialog comes first. Confirming it
                // requests the permission, and cancelling leaves the picker closed.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    new android.support.v7.app.AlertDialog.Builder(activity)
                            .setMessage(getString(R.string.permission_contacts))
                            .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestContactsPermission();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .create()
                            .show();
                } else {
                    requestContactsPermission();
                }
                // Returns without opening the picker; it opens later from
                // onRequestPermissionsResult once the grant arrives.
                return;
            }
        }
        openContacts();
    }

    /**
     * 请求权限
     */
    private void requestContactsPermission() {
        // Request code 1 is the one onRequestPermissionsResult checks; changing one means changing
        // both.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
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
    public void addSuccess(ErrorVo errorVo) {
        showToast(getString(R.string.add_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The number from readContact goes through CommonUtils.stripNonDigits before
                    // it fills etPhone, and the display name fills etName.
                    String[] contacts = readContact(data.getData());
                    etPhone.setText(CommonUtils.stripNonDigits(contacts[1]));
                    etName.setText(contacts[0]);
                    //光标自动获得输入框焦点
                    etName.requestFocus();
                    //光标置于结尾
                    etName.setSelection(etName.getText().toString().trim().length());
                    break;
            }
        }
    }

    @OnClick({R.id.btn_save, R.id.layout_contacts})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                submit();
                break;
            case R.id.layout_contacts:
                checkContactsPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // refusal and shows the failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    openContacts();
                } else {
                    showToast(getString(R.string.permission_fail));
                }
                break;
            default:
                // Other request codes pass to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attached on every resume, such as after returning from the contact picker, and
        // detached in onStop, keeping the two calls paired.
        presenter.attachView(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detachView();
    }
}
