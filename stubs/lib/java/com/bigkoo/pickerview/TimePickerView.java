/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves: a date and time picker on the picker base class com.bigkoo.pickerview.view.BasePickerView
 * (show() shows it, dismiss() closes it). It shows a NumberPicker for each field that setType enables (year,
 * month, day, hour, minute, second), keeps the date within setRangDate, and on submit hands it to
 * the OnTimeSelectListener and closes; cancel closes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private int submitColor;
        private int cancelColor;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private boolean centerLabel = true;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true: each label stands once beside its wheel; false: it follows every value. */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();
    private final long start;
    private final long end;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        // Unlike the library, which falls back to a default year range when setRangDate was not
        // called, this stub throws NullPointerException here if the start or end date is missing.
        start = builder.startDate.getTimeInMillis();
        end = builder.endDate.getTimeInMillis();
        init();
        initViews(Color.TRANSPARENT);
        setOutSideCancelable(true);
        LayoutInflater.from(builder.context).inflate(R.layout.pickerview_time, contentContainer);
        contentContainer.setBackgroundColor(bgColor_default);
        findViewById(R.id.pickerview_bar).setBackgroundColor(pickerview_bg_topbar);
        TextView submit = (TextView) findViewById(R.id.pickerview_submit);
        submit.setTextColor(builder.submitColor != 0 ? builder.submitColor : pickerview_timebtn_nor);
        submit.setOnClickListener(this);
        TextView cancel = (TextView) findViewById(R.id.pickerview_cancel);
        cancel.setTextColor(builder.cancelColor != 0 ? builder.cancelColor : pickerview_timebtn_nor);
        cancel.setOnClickListener(this);

        // The month and day wheels keep their full 1-12 and 1-31 span even in the first and last
        // year of the range, and showDate pulls a date outside the range back to its edge; the
        // library narrows those wheels instead.
        int[] min = {builder.startDate.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {builder.endDate.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        LinearLayout wheelLayout = (LinearLayout) findViewById(R.id.pickerview_wheels);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            // This stub uses the platform NumberPicker for each field, where the library draws its
            // own wheel view.
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                }
            });
            wheelLayout.addView(wheel);
            final String label = builder.labels[i];
            if (builder.centerLabel) {
                TextView labelView = new TextView(builder.context);
                labelView.setText(label);
                labelView.setGravity(Gravity.CENTER);
                wheelLayout.addView(labelView);
            } else {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheels[i] = wheel;
        }
        showDate();
    }

    /** The date the picker opens at, moved into the range if it lies outside. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        showDate();
    }

    // Takes the wheels' values into date; a day past the month's end becomes its last day.
    private void readWheels() {
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        showDate();
    }

    private void showDate() {
        if (date.getTimeInMillis() < start) {
            date.setTimeInMillis(start);
        } else if (date.getTimeInMillis() > end) {
            date.setTimeInMillis(end);
        }
        if (wheels[2] != null) {
            wheels[2].setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pickerview_submit) {
            listener.onTimeSelect(date.getTime(), v);
        }
        dismiss();
    }
}
