/*
 * Shows a full-screen dialog for querying attendance records: a begin and end date plus work start
 * and end times, all passed to OnRecordConfirmListener on confirm. show fills the fields from a
 * LockAttendOrder or from defaults (the last 45 days, 06:00 and 18:00). Every tap goes through
 * RecordClickListener, which stores the tapped view id in viewId and may open a date or time
 * picker. The picker callback then calls updateTime, which reads viewId to know which of the four
 * values the pick belongs to. The date picker edits calendar and the time picker edits
 * workCalendar.
 */
package com.tornefen.aj.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tornefen.aj.R;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.util.DateUtil;
import com.tornefen.aj.util.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 考勤记录查询对话框
 */
public class RecordAttendDialog {

    private Context context;

    private AlertDialog dialog;

    private LinearLayout rootView;
    private LinearLayout spaceLayout;

    private TextView beginTimeView;
    private TextView endTimeView;

    private TextView beginWorkView;
    private TextView endWorkView;

    private TextView confirmView;
    private TextView cancelView;

    /**
     * Epoch milliseconds of the date range; set in show, by the date picker and by reset, and
     * clamped on confirm.
     */
    private long beginTime;
    private long endTime;

    /**
     * Epoch milliseconds whose hour and minute give the work start and end, shown through
     * formatHourMinute.
     */
    private long beginWork;
    private long endWork;

    private Calendar calendar;

    /**
     * Set before each time picker opens and by resetDefaultWorkTimes; the time picker reads and
     * writes it, so it must not be null when showTimePicker runs.
     */
    private Calendar workCalendar = null;

    private int viewId;

    private OnRecordConfirmListener listener;

    private class RecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            viewId = v.getId();
            switch (viewId) {
                case R.id.ll_space:
                    dismiss();
                    break;
                case R.id.alertConfirm:
                    // Confirm keeps the date range within 45 days: if daysBetween reports more,
                    // the begin moves to 45 days before the end and its label follows; the work
                    // times are passed unchanged.
                    if (DateUtil.daysBetween(endTime, beginTime)>45){
                        beginTime = DateUtil.startOfDayDaysAgo(endTime,45);
                        beginTimeView.setText(DateUtil.formatDate(beginTime));
                    }
                    // An end later than now, e.g. one set to the end of today while it is 09:30,
                    // is lowered to the current instant.
                    if (endTime > System.currentTimeMillis()){
                        endTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onConfirm(beginTime, endTime,beginWork,endWork);
                    }
                    dismiss();
                    break;
                case R.id.alertCancel:  //重置为默认日志
                    // Reset restores both default dates and default work times and redraws the
                    // work labels; the date labels are set inside resetDefaultTimes, and the
                    // dialog stays open.
                    resetDefaultTimes();
                    resetDefaultWorkTimes();
                    refreshWorkTimeText();
                    break;
                case R.id.tv_begin_time:
                    calendar = DateUtil.calendarOf(beginTime);
                    showDatePicker();
                    break;
                case R.id.tv_end_time:
                    calendar = DateUtil.calendarOf(endTime);
                    showDatePicker();
                    break;
                case R.id.tv_begin_work:
                    // The time picker starts from the stored value, so its date part and seconds
                    // carry over into the edited time.
                    workCalendar = DateUtil.calendarOf(beginWork);
                    showTimePicker();
                    break;
                case R.id.tv_end_work:
                    workCalendar = DateUtil.calendarOf(endWork);
                    showTimePicker();
                    break;
            }
        }
    }

    /**
     * 接口回调：查询条件确认
     */
    public interface OnRecordConfirmListener {
        void onConfirm(Long begin, Long end,Long beginWork, Long endWork);
    }


    /**
     * Applies a picked value to the field named by viewId. A rejected begin or end date or time
     * shows a toast and leaves the old value and label unchanged.
     */
    private void updateTime(Calendar calendar){
        // Relies on viewId still holding the id of the tap that opened the picker; the work cases
        // read workCalendar directly, which is the same object the time picker passes in.
        switch (viewId){
            case R.id.tv_begin_time:
                long begin = DateUtil.startOfDayMillis(calendar);
                if (begin > endTime){
                    showToast("开始时间不能大于结束时间");
                    break;
                }
                beginTime = begin;
                beginTimeView.setText(DateUtil.formatDate(beginTime));
                break;
            case R.id.tv_end_time:
                long time = DateUtil.endOfDayMillis(calendar);
                if (time < beginTime){
                    showToast("结束时间不能小于开始时间");
                    break;
                }
                if (time > DateUtil.endOfDayMillis(Calendar.getInstance(Locale.CHINA))){
                    showToast("结束时间不能超过当前时间");
                    break;
                }
                endTime = time;
                endTimeView.setText(DateUtil.formatDate(endTime));
                break;
            case R.id.tv_begin_work:
                // Work times are compared as full millisecond values, date included; with both on
                // the same day, a begin of 19:00 against an end of 18:00 is rejected.
                long workBegin = workCalendar.getTimeInMillis();
                if (workBegin > endWork){
                    showToast("开始时间不能大于结束时间");
                    break;
                }
                beginWork = workBegin;
                beginWorkView.setText(String.format(context.getResources().getString(R.string.text_work_begin),
                        DateUtil.formatHourMinute(beginWork)));
                break;
            case R.id.tv_end_work:
                long workEnd = workCalendar.getTimeInMillis();
                if (workEnd < beginWork){
                    showToast("结束时间不能小于开始时间");
                    break;
                }
                endWork = workEnd;
                endWorkView.setText(String.format(context.getResources().getString(R.string.text_work_off),
                        DateUtil.formatHourMinute(endWork)));
                break;
        }
    }

    /**
     *  重置查询日期 为默认近45天日志
     */
    private void resetDefaultTimes(){
        // The begin comes from a calendar moved back 45 days; a fresh instance then gives the end
        // from today rather than from the shifted date.
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.DAY_OF_MONTH,-45);
        beginTime = DateUtil.startOfDayMillis(calendar);
        calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.DAY_OF_MONTH,0);
        endTime = DateUtil.endOfDayMillis(calendar);
        beginTimeView.setText(DateUtil.dateAfterDays(-45));
        endTimeView.setText(DateUtil.dateAfterDays(0));
    }

    /**
     *  重置上下班时间  06:00   18:00
     */
    private void resetDefaultWorkTimes(){
        // Only hour and minute are set, so the date, seconds and milliseconds stay the current
        // ones: at 14:23:17.500 the begin becomes today 06:00:17.500.
        workCalendar = Calendar.getInstance(Locale.CHINA);
        workCalendar.set(Calendar.HOUR_OF_DAY,6);
        workCalendar.set(Calendar.MINUTE,0);
        beginWork = workCalendar.getTimeInMillis();
        workCalendar = Calendar.getInstance(Locale.CHINA);
        workCalendar.set(Calendar.HOUR_OF_DAY,18);
        workCalendar.set(Calendar.MINUTE,0);
        endWork = workCalendar.getTimeInMillis();
    }

    /**
     * 更新上下班时间显示
     */
    private void refreshWorkTimeText(){
        beginWorkView.setText(String.format(context.getResources().getString(R.string.text_work_begin),
                DateUtil.formatHourMinute(beginWork)));
        endWorkView.setText(String.format(context.getResources().getString(R.string.text_work_off),
                DateUtil.formatHourMinute(endWork)));
    }

    /**
     * 起止日期选择框
     */
    private void showDatePicker(){
        // DatePickerDialog and Calendar both count months from 0, so the month needs no
        // adjustment.
        DatePickerDialog datePickerDialog  = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR,year);
                calendar.set(Calendar.MONTH,month);
                calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                updateTime(calendar);
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 上下班时间选择框
     */
    private void showTimePicker(){
        TimePickerDialog mTimePicker;
        // The last argument selects the 24-hour display.
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                workCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                workCalendar.set(Calendar.MINUTE, minute);
                updateTime(workCalendar);
            }
        }, workCalendar.get(Calendar.HOUR_OF_DAY), workCalendar.get(Calendar.MINUTE), true);
        mTimePicker.show();
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Must run before any tap, because it sets the context that the pickers and toasts use. With
     * an order, its begin, end and duty values are used as given; without one, the defaults apply.
     */
    public void show(Activity activity, LockAttendOrder order){
        this.context = activity;
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_record_attend);
        //设置弹窗大小
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window spans the whole display width and matches the parent's height.
        dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);

        rootView = window.findViewById(R.id.mRootView);
        spaceLayout = window.findViewById(R.id.ll_space);
        beginTimeView = window.findViewById(R.id.tv_begin_time);
        endTimeView = window.findViewById(R.id.tv_end_time);
        beginWorkView = window.findViewById(R.id.tv_begin_work);
        endWorkView = window.findViewById(R.id.tv_end_work);
        confirmView = window.findViewById(R.id.alertConfirm);
        cancelView = window.findViewById(R.id.alertCancel);

        // The root view's id matches no case, so a tap there only updates viewId.
        rootView.setOnClickListener(new RecordClickListener());
        spaceLayout.setOnClickListener(new RecordClickListener());
        beginTimeView.setOnClickListener(new RecordClickListener());
        beginTimeView.setOnClickListener(new RecordClickListener());
        endTimeView.setOnClickListener(new RecordClickListener());
        beginWorkView.setOnClickListener(new RecordClickListener());
        endWorkView.setOnClickListener(new RecordClickListener());
        confirmView.setOnClickListener(new RecordClickListener());
        cancelView.setOnClickListener(new RecordClickListener());

        if (order != null){
            beginTime = order.getBeginTime();
            endTime = order.getEndTime();
            beginTimeView.setText(DateUtil.formatDate(beginTime));
            endTimeView.setText(DateUtil.formatDate(endTime));
        } else {
            resetDefaultTimes();
        }
        if (order != null){
            // The order's duty values are converted with Long.valueOf and then read as epoch
            // milliseconds by formatHourMinute and the time picker.
            beginWork = Long.valueOf(order.getOnDuty());
            endWork = Long.valueOf(order.getOffDuty());
        } else {
            resetDefaultWorkTimes();
        }
        // Runs in both cases, because neither branch above sets the work labels.
        refreshWorkTimeText();
    }

    public void setListener(OnRecordConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * Needs context, which show sets.
     */
    protected void showToast(String message){
        ToastUtils.getInstance().showToast(context,message);
    }

}
