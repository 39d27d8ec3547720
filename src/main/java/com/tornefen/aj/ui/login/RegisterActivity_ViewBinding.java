/*
 * Connects RegisterActivity to its inflated layout by finding each required view by id and storing
 * it in the activity's fields. It sets click listeners that forward to onClickEvent and reads the
 * prompt strings from resources. unbind undoes all of this a single time, clearing the view fields
 * and listeners so the layout no longer refers back to the activity.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These are kept apart from the activity's fields so that unbind can clear their listeners;
     * tv_terms has a listener but no field in the activity.
     */
    private View tvCodeView;
    private View btnRegisterView;
    private View tvTermsView;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // the layout must define every one of these views.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleBarView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.checkShow = Utils.findRequiredViewAsType(source, R.id.check_show, "field 'checkShow'", CheckBox.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        // The debouncing listener filters out quick repeat clicks before calling onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickEvent'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        // Only a listener is needed for this view, so it goes straight into the tracking field.
        tvTermsView = view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClickEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEvent(clickedView);
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // These strings are resolved once here through the layout's context, filling the
        // activity's @BindString fields.
        target.phoneEmpty = res.getString(R.string.phone_empty);
        target.pwdEmpty = res.getString(R.string.pwd_empty);
        target.codeEmpty = res.getString(R.string.code_empty);
        target.phoneIllegal = res.getString(R.string.phone_illegal);
        target.obtainCode = res.getString(R.string.obtain_code);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRootView = null;
        target.mTitleView = null;
        target.etPhone = null;
        target.etPwd = null;
        target.checkShow = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnRegister = null;
        // Removing the listeners stops the views from calling into the released activity; the
        // string fields are left as they are.
        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        tvTermsView.setOnClickListener(null);
        tvTermsView = null;
    }
}
