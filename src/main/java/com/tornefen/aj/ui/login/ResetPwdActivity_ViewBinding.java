/*
 * Connects ResetPwdActivity to its layout: required views are found by id and stored in the
 * activity's fields, the code and confirm buttons get listeners that forward to onClickEvent, and
 * the prompt strings are read from resources. unbind reverses this a single time.
 */
package com.tornefen.aj.ui.login;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;
import com.tornefen.aj.view.TitleBarView;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    /**
     * These views are held so unbind can remove their listeners; btn_confirm has no field in the
     * activity, so this is its only reference.
     */
    private View tvCodeView;
    private View btnConfirmView;

    public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
        this.target = target;
        View view;
        // A missing id or a view of another type makes these lookups throw, so the layout must
        // define each of these views.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
        target.checkShow = Utils.findRequiredViewAsType(source, R.id.check_show, "field 'checkShow'", CheckBox.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener filters out quick repeat taps before calling onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        btnConfirmView = view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        target.phoneEmpty = res.getString(R.string.phone_empty);
        target.pwdEmpty = res.getString(R.string.pwd_empty);
        target.codeEmpty = res.getString(R.string.code_empty);
        target.phoneIllegal = res.getString(R.string.phone_illegal);
        target.obtainCode = res.getString(R.string.obtain_code);
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // Calling unbind again throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRootView = null;
        target.mTitleView = null;
        target.checkShow = null;
        target.etPwd = null;
        target.etCode = null;
        target.tvCode = null;
        // Removing the listeners stops the views from calling into the released activity; the
        // string fields are not cleared.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
