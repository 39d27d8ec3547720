/*
 * Presents a non-cancelable dialog where the user enters a verification code to approve a remote
 * lock-open request, or declines it. The request travels in the arguments bundle and is read in
 * onCreate, and its lock name becomes the dialog title once initViews runs from onActivityCreated.
 * Confirm or cancel sends the updated request through the presenter, which answers with
 * remoteSuccess, showMessage or showError. Each answer shows a toast, reports the request id to
 * the optional listener and dismisses the dialog, while the presenter is attached in onStart and
 * detached in onDestroy.
 */
package com.tornefen.aj.ui.lock.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tornefen.aj.R;
import com.tornefen.aj.contract.RemoteContract;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockRemoteOpen;
import com.tornefen.aj.presenter.RemotePresenter;
import com.tornefen.aj.util.CommonUtils;
import com.tornefen.aj.util.ToastUtils;
import com.tornefen.aj.view.VerificationCodeView;

public class RemoteFragment extends DialogFragment implements RemoteContract.View, VerificationCodeView.OnCodeFinishListener {

    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;
    private VerificationCodeView codeView;
    private LockRemoteOpen openRequest;
    /**
     * Holds the last complete code from the code view. It stays null until onCodeFinish fires,
     * which blocks confirm.
     */
    private String code;
    private RemoteContract.Presenter presenter;
    private RemoteFragment.OnRemoteListener listener;
    private View rootView;

    public static RemoteFragment newInstance(LockRemoteOpen openRequest) {
        RemoteFragment remoteFragment = new RemoteFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", openRequest);
        remoteFragment.setArguments(args);
        return remoteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature is removed before the layout is inflated, and a transparent window
        // background lets the layout draw its own shape.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_remote, container);
        return rootView;
    }


    public void setOnRemoteListener(RemoteFragment.OnRemoteListener listener) {
        this.listener = listener;
    }

    @Override
    public void showMessage(String code, String message) {
        ToastUtils.getInstance().showToast(getActivity(), message);
        if (listener != null) {
            // Any message from the presenter is treated as a failure, so the listener receives
            // onFailure with the request id.
            listener.onFailure(openRequest.getReqId());
        }
        dismiss();
    }

    @Override
    public void showError(Throwable e) {
        ToastUtils.getInstance().showToast(getActivity(), getString(R.string.opera_fail));
        if (listener != null) {
            listener.onFailure(openRequest.getReqId());
        }
        dismiss();
    }


    /**
     * Must run after onCreateView, because every view is looked up in rootView; the presenter is
     * created here, before onStart attaches it.
     */
    protected void initViews() {
        presenter = new RemotePresenter();
        titleView = rootView.findViewById(R.id.tv_title);
        confirmButton = rootView.findViewById(R.id.alertConfirm);
        cancelButton = rootView.findViewById(R.id.alertCancel);
        codeView = rootView.findViewById(R.id.ver_codeview);
        codeView.setOnCodeFinishListener(this);
        if (openRequest != null) {
            titleView.setText(openRequest.getLockName());
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or unset code only shows a toast, and nothing is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.remote_pwd_empty));
                } else {
                    openRequest.setVerifyCode(code);
                    // isAgree 1 marks approval and carries the entered code.
                    openRequest.setIsAgree((short) 1);
                    presenter.remoteOpen(openRequest);
                    CommonUtils.hideKeyboard(getActivity());
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining still goes through the presenter, with a single-space code and isAgree
                // 0.
                openRequest.setVerifyCode(" ");
                openRequest.setIsAgree((short) 0);
                presenter.remoteOpen(openRequest);
                CommonUtils.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
        if (getArguments() != null) {
            openRequest = (LockRemoteOpen) getArguments().getSerializable("content");
        }
    }

    @Override
    public void onCodeFinish(String code) {
        this.code = code;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside taps cannot close the dialog, so it is dismissed only from
            // the response callbacks. Its width is 80% of the screen width, truncated to int: a
            // 1080 px wide display gives 864 px.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void remoteSuccess(ErrorVo errorVo) {
        ToastUtils.getInstance().showToast(getActivity(), errorVo.getMsg());
        if (listener != null) {
            listener.onSuccess(openRequest.getReqId());
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both callbacks receive the reqId of the handled request: onSuccess after remoteSuccess, and
     * onFailure after a message or an error.
     */
    public interface OnRemoteListener {
        void onSuccess(Long reqId);

        void onFailure(Long reqId);
    }
}
