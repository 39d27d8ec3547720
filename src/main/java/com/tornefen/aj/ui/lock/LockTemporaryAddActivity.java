/*
 * Collects a new temporary password: a name, a type chosen by radio button, and either a use count
 * or a begin and end time. onClickEvent handles every button. On confirm it validates the form,
 * puts the LockTemporaryInfo in the result intent under "object" with RESULT_OK and finishes, so
 * the list screen can send it on. clickedViewId records which time field opened the date picker,
 * so onDateSelected knows which time to set. The open animation in the launcher is paired with the
 * close animation in finish.
 */
package com.tornefen.aj.ui.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornefen.aj.R;
import com.tornefen.aj.base.BaseActivity;
import com.tornefen.aj.config.Constants;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 临时密码新增界面
 */

public class LockTemporaryAddActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    public static class LockTemporaryAddActivityLauncher{
        public static void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, LockTemporaryAddActivity.class);
            // startActivityForResult lets the caller's onActivityResult see this requestCode,
            // which is how the list screen recognises a new entry.
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.activity_open, 0);
        }
    }

    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Lower and upper bounds of the picker's selectable range: the moment the form opened and a
     * fixed end date.
     */
    private Calendar beginCalendar, endCalendar;
    /**
     * Zero means not chosen yet; the confirm checks and onDateSelected test for 0.
     */
    private long beginTime, endTime; // 开始时间和结束时间
    private boolean enabled = true;
    private int clickedViewId; // 当前点击的view

    /**
     * Its temporaryType stays null until a radio button is checked, and confirm refuses to submit
     * while it is null.
     */
    private LockTemporaryInfo temporaryInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_temporary_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        temporaryInfo = new LockTemporaryInfo();
        beginCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        endCalendar.set(2028, 11, 31);

        etName.setHint(activity.getResources().getString(R.string.temporary_name));

        rgType.setOnCheckedChangeListener(this);
        // Keeps typed counts within 0..1000, the same range the +/- buttons enforce.
        etNumber.addTextChangedListener(new NumberLimitWatcher());
    }

    private void showDatePicker(long selected) {
        // The picker shows year, month, day, hour and minute but no seconds, has empty unit
        // labels, and only allows dates between beginCalendar and endCalendar.
        TimePickerView datePicker = new TimePickerView.Builder(activity,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDateSelected(date);
                    }
                }).setSubmitColor(Constants.COLOR_MAIN).setCancelColor(Constants.COLOR_MAIN)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("", "", "", "", "", "").isCenterLabel(true).setRangDate(beginCalendar, endCalendar).build();
        // An unset time (0) opens the picker at the current moment; otherwise it opens at the
        // stored value.
        Calendar calendar = selected == 0 ? Calendar.getInstance() : DateUtil.calendarOf(selected);
        datePicker.setDate(calendar);
        datePicker.show();
    }

    /**
     * A begin time is checked against a chosen endTime, an end time against the current
     * beginTime; a rejected time leaves the previous one unchanged.
     */
    private void onDateSelected(Date date) {
        switch (clickedViewId) {
            case R.id.tv_begin_time:
                // A begin time is only checked once an end time exists, so it can be chosen freely
                // first.
                if (endTime != 0 && date.getTime() > endTime) {
                    showToast("开始时间不能大于结束时间");
                    break;
                }
                beginTime = date.getTime();
                tvBeginTime.setText(DateUtil.formatDateTimeSeconds(beginTime));
                break;
            case R.id.tv_end_time:
                long selection = date.getTime();
                if (selection < beginTime) {
                    showToast("结束时间不能小于开始时间");
                } else if ((selection - beginTime) < 3 * 60 * 1000) {
                    showToast("时间差不能低于3分钟");
                } else if (DateUtil.daysBetween(selection, beginTime) > 6 * 30) {
                    showToast("时间差不能超过6个月");
                } else {
                    endTime = selection;
                    tvEndTime.setText(DateUtil.formatDateTimeSeconds(endTime));
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Type 0 means a use count and shows only the count row; type 1 means a time window and
        // shows only the time row.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_number:
                temporaryInfo.setTemporaryType((short) 0);
                layoutNumber.setVisibility(View.VISIBLE);
                layoutTime.setVisibility(View.GONE);
                break;
            case R.id.rb_time:
                temporaryInfo.setTemporaryType((short) 1);
                layoutNumber.setVisibility(View.GONE);
                layoutTime.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.alertCancel, R.id.alertConfirm, R.id.btn_add, R.id.btn_minus})
    void onClickEvent(View v) {
        // Recorded on every click, so that a picker opened now knows later which time field it
        // fills.
        clickedViewId = v.getId();
        // The count is parsed on every click. Empty or unparsable text counts as 0, and the value
        // feeds the +/- buttons and confirm.
        int number = 0;
        try {
            number = Integer.valueOf(etNumber.getText().toString());
        } catch (Exception e) {
            number = 0;
        }
        switch (v.getId()) {
            case R.id.alertCancel: // 取消
                this.finish();
                break;
            case R.id.alertConfirm: // 提交
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast(activity.getResources().getString(R.string.temporary_name));
                    return;
                }
                if (temporaryInfo.getTemporaryType() == null) {
                    showToast(activity.getResources().getString(R.string.temporary_type));
                    return;
                }
                temporaryInfo.setNickName(name);
                if (temporaryInfo.getTemporaryType().shortValue() == 0) {
                    // A count-type entry stores only the count and leaves the times unset; 0 is
                    // accepted.
                    temporaryInfo.setTemporaryInit(number);
                } else {
                    // A time-type entry needs both times. Their order and span were already
                    // checked when they were picked.
                    if (beginTime == 0) {
                        showToast(activity.getResources().getString(R.string.start_time));
                        return;
                    } else if (endTime == 0) {
                        showToast(activity.getResources().getString(R.string.ent_time));
                        return;
                    } else {
                        temporaryInfo.setBeginTime(beginTime);
                        temporaryInfo.setEndTime(endTime);
                    }
                }

                Intent intent = new Intent();
                // The list screen reads this back under "object" in onActivityResult.
                intent.putExtra("object", temporaryInfo);
                setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
            case R.id.tv_begin_time:
                showDatePicker(beginTime);
                break;
            case R.id.tv_end_time:
                showDatePicker(endTime);
                break;
            case R.id.btn_add:
                // The plus button stops at 1000 and the minus button at 0. setText then fires the
                // watcher, which finds the value in range and does nothing.
                number += 1;
                if (number > 1000) {
                    number = 1000;
                }
                etNumber.setText(String.valueOf(number));
                // Moves the cursor behind the new digits.
                etNumber.setSelection(etNumber.getText().toString().trim().length());
                break;
            case R.id.btn_minus:
                number -= 1;
                if (number < 0) {
                    number = 0;
                }
                etNumber.setText(String.valueOf(number));
                etNumber.setSelection(etNumber.getText().toString().trim().length());
                break;
            default:
                break;
        }
    }

    /**
     * Clamps typed values to 0..1000. Calling setText inside afterTextChanged fires the watcher
     * again, but the new text is in range, so it stops there. The field takes digits only, so input
     * that fails to parse, such as "99999999999", is too large and is clamped to 1000 as well.
     */
    private class NumberLimitWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            if (!TextUtils.isEmpty(input)) {
                int number = 0;
                try {
                    number = Integer.valueOf(input);
                } catch (Exception e) {
                    number = Integer.MAX_VALUE;
                }
                // Each correction calls setText with an in-range value and puts the cursor at the
                // end.
                if (number < 0) {
                    etNumber.setText(String.valueOf(0));
                    etNumber.setSelection(etNumber.getText().length());
                    ToastUtils.getInstance().showToast(activity, "最小值不能小于0");
                } else if (number > 1000) {
                    etNumber.setText(String.valueOf(1000));
                    etNumber.setSelection(etNumber.getText().length());
                    ToastUtils.getInstance().showToast(activity, "最大值不能超过1000");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish here, from cancel or confirm, plays the close animation that matches the
        // launcher's open animation.
        overridePendingTransition(R.anim.activity_close, 0);
    }
}
