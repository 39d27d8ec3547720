/*
 * Connects LockTemporaryAddActivity's layout views to its fields and sends clicks on six views to
 * onClickEvent. It keeps the clicked views so unbind can remove their listeners after clearing the
 * fields.
 */
package com.tornefen.aj.ui.lock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornefen.aj.R;

public class LockTemporaryAddActivity_ViewBinding implements Unbinder {
    private LockTemporaryAddActivity target;
    /**
     * Kept only so unbind can detach the click listeners; the button views have no field in the
     * activity.
     */
    private View viewBeginTime;
    private View viewEndTime;
    private View viewAdd;
    private View viewMinus;
    private View viewConfirm;
    private View viewCancel;

    public LockTemporaryAddActivity_ViewBinding(final LockTemporaryAddActivity target, View source) {
        this.target = target;

        // A scratch variable reused for each clickable view in turn.
        View view;
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
        target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layoutNumber'", LinearLayout.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        // A single lookup serves both the field and the click handler; castView then checks the
        // type.
        view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onClickEvent'");
        target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        viewBeginTime = view;
        // DebouncingOnClickListener drops a click that follows another before the next frame, so a
        // fast double tap does not run onClickEvent twice, for example on confirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClickEvent'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        // The add, minus, confirm and cancel views are only looked up to attach the listener,
        // since the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickEvent'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_minus, "method 'onClickEvent'");
        viewMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alertConfirm, "method 'onClickEvent'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.alertCancel, "method 'onClickEvent'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        LockTemporaryAddActivity target = this.target;
        // A second unbind throws instead of touching an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.layoutNumber = null;
        target.layoutTime = null;
        target.etName = null;
        target.etNumber = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.rgType = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewBeginTime.setOnClickListener(null);
        viewBeginTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewMinus.setOnClickListener(null);
        viewMinus = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
