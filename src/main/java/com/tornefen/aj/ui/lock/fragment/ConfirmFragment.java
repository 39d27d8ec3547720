/*
 * Password confirmation dialog shown before a remote grant. On confirm it reports the current
 * session user's account and the trimmed password to a ConfirmListener. The title arrives through
 * the fragment arguments. initViews, run from onActivityCreated, looks up the views and wires a
 * checkbox that toggles the password between masked and visible. The password is forwarded after
 * trimming, whether or not it is empty.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.SSOLoginResult;
import com.tornefen.aj.util.UserSession;

/**
 * 远程授权时候验证密码
 */

public class ConfirmFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

  private View rootView;
  private ConfirmListener listener;

  private TextView titleText;
  private EditText phoneEdit;
  private EditText pwdEdit;
  private TextView confirmButton;
  private TextView cancelButton;
  private CheckBox showPwdCheck;
  /**
   * Refreshed from UserSession on each confirm. With no current user it keeps its earlier value,
   * which is null on the first click.
   */
  private String account;
  private String password;
  private String title;

  public static ConfirmFragment newInstance(String title) {
    ConfirmFragment confirmFragment = new ConfirmFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    confirmFragment.setArguments(bundle);
    return confirmFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    getDialog().requestWindowFeature(STYLE_NO_TITLE);

    rootView = inflater.inflate(R.layout.layout_alert_dialog, container);
    return rootView;
  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }

  protected void initViews() {
    titleText = rootView.findViewById(R.id.mAlertTitle);
    phoneEdit = rootView.findViewById(R.id.et_phone);
    pwdEdit = rootView.findViewById(R.id.et_pwd);
    confirmButton = rootView.findViewById(R.id.alertConfirm);
    cancelButton = rootView.findViewById(R.id.alertCancel);
    showPwdCheck = rootView.findViewById(R.id.check_show);
    // Checked before the listener is attached, so the masked type is applied directly below rather
    // than through onCheckedChanged.
    showPwdCheck.setChecked(true);
    pwdEdit.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    showPwdCheck.setOnCheckedChangeListener(this);
    titleText.setText(title);

    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        password = pwdEdit.getText().toString().trim();
        // Read at click time, so the account reflects whoever is in the session when confirm is
        // pressed.
        SSOLoginResult user = UserSession.getCurrentUser();
        if (user != null) {
          account = user.getAccount();
        }
        // Without a listener the click reads the fields but neither reports nor dismisses.
        if (listener != null) {
          listener.onConfirm(account, password);
          dismiss();
        }
      }
    });

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //スタイルを設定する。
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);

    if (getArguments() != null) {
      title = getArguments().getString("title");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    initViews();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked keeps the characters masked; unchecked shows them as a visible password.
    if (isChecked) {
      pwdEdit.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } else {
      pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    // Puts the cursor back at the end of the trimmed text after the input type change.
    pwdEdit.setSelection(pwdEdit.getText().toString().trim().length());
  }

  public interface ConfirmListener{
    /**
     * The first argument carries the session account, which LockGrantFragment stores as the user
     * mobile of the grant request.
     */
    void onConfirm(String mobile, String pwd);
  }
}
