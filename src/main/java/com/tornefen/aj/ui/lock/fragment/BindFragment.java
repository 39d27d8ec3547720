/*
 * Password prompt dialog whose title comes from the fragment arguments. On confirm it hands the
 * trimmed password to a PasswordListener set by the host. initViews runs from onActivityCreated:
 * it looks up the bind layout's views, hides the phone field and starts the password masked. It
 * also wires a checkbox that switches the text between masked and visible. An empty password is
 * rejected with a toast and the dialog stays open.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.application.MyApp;
import com.tornefen.aj.contract.BindContract;
import com.tornefen.aj.presenter.BindPresenter;
import com.tornefen.aj.util.ToastUtils;

/**
 * 添加设备时候验证密码
 */

public class BindFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

  private View rootView;
  private PasswordListener listener;

  private TextView titleText;
  private EditText phoneEdit;
  private EditText pwdEdit;
  private TextView confirmButton;
  private TextView cancelButton;
  private CheckBox showPwdCheck;
  private String password;
  private String title;
  private BindContract.Presenter presenter;

  public static BindFragment newInstance(String title) {
    BindFragment bindFragment = new BindFragment();
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bindFragment.setArguments(bundle);
    return bindFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    getDialog().requestWindowFeature(STYLE_NO_TITLE);

    rootView = inflater.inflate(R.layout.layout_bind_dialog, container);
    return rootView;
  }

  public void setListener(PasswordListener listener) {
    this.listener = listener;
  }

  protected void initViews() {
    presenter = new BindPresenter();

    titleText = rootView.findViewById(R.id.mAlertTitle);
    phoneEdit = rootView.findViewById(R.id.et_phone);
    pwdEdit = rootView.findViewById(R.id.et_pwd);
    confirmButton = rootView.findViewById(R.id.alertConfirm);
    cancelButton = rootView.findViewById(R.id.alertCancel);
    showPwdCheck = rootView.findViewById(R.id.check_show);
    // The checkbox is checked before its listener is attached, so this does not reach
    // onCheckedChanged. The masked input type is therefore applied directly by the next statement.
    showPwdCheck.setChecked(true);
    pwdEdit.setInputType(
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    showPwdCheck.setOnCheckedChangeListener(this);

    titleText.setText(title);
    // Only the password field is used here; GONE removes the layout's phone field from the layout
    // entirely.
    phoneEdit.setVisibility(View.GONE);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Surrounding whitespace is dropped before the empty check, so a password of only spaces
        // counts as empty.
        password = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
          ToastUtils.getInstance().showToast(MyApp.getAppContext(),
              getContext().getString(R.string.pwd_empty));
        } else {
          // The dialog closes only when a listener is set; without one, a non-empty password
          // leaves it open and nothing is reported.
          if (listener != null) {
            listener.onPasswordEntered(password);
            dismiss();
          }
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
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);

    if (getArguments() != null) {
      // With no arguments, title stays null and the title view shows empty text.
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
      // Same sizing as the address dialog: 80% of the screen width, for example 720 px gives 576
      // px, with wrapped height.
      dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked means masked: the password variation hides characters and the visible-password
    // variation shows them.
    if (isChecked) {
      pwdEdit.setInputType(
          InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    } else {
      pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    // Changing the input type can move the cursor, so it is placed at the end of the trimmed text.
    // A trimmed length never exceeds the full length, so the index stays in range.
    pwdEdit.setSelection(pwdEdit.getText().toString().trim().length());
  }

  //接口回调
  public interface PasswordListener {
    /**
     * Receives the trimmed, non-empty password before the dialog is dismissed.
     */
    void onPasswordEntered(String pwd);
  }
}
