// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView): a dialog with wheels
// for the year, month, day, hour, minute and second that the type turns on, kept within the date
// range, reporting the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[6];

    TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        title = builder.title;
        submitColor = builder.submitColor;
        textSize = builder.textSize;
        startDate = builder.startDate;
        endDate = builder.endDate;
        date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        date.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected View createContent() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            wheels[i] = null;
            if (!type[i]) {
                continue;
            }
            NumberPicker wheel = newWheel();
            wheels[i] = wheel;
            layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (labels != null && !TextUtils.isEmpty(labels[i])) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                layout.addView(label);
            }
        }
        int firstYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int lastYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        // Only the year wheel is bounded by the range; months and days cannot be held inside it
        // while spinning. The library's wheels stop at the range's first and last month and day,
        // but here a date outside the range is pulled back to the nearest end in onSubmit.
        setRange(0, firstYear, Math.max(firstYear, lastYear));
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        setDays();
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                int field = FIELDS[i];
                wheels[i].setValue(date.get(field) + (field == Calendar.MONTH ? 1 : 0));
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    // the day wheel follows the month's length
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        setDays();
                    }
                });
            }
        }
        return layout;
    }

    private void setRange(int wheel, int min, int max) {
        if (wheels[wheel] != null) {
            wheels[wheel].setMinValue(min);
            wheels[wheel].setMaxValue(max);
        }
    }

    private void setDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0] != null ? wheels[0].getValue() : date.get(Calendar.YEAR),
                wheels[1] != null ? wheels[1].getValue() - 1 : date.get(Calendar.MONTH), 1);
        setRange(2, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) {
                chosen.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (startDate != null && chosen.before(startDate)) {
            chosen.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && chosen.after(endDate)) {
            chosen.setTimeInMillis(endDate.getTimeInMillis());
        }
        date.setTimeInMillis(chosen.getTimeInMillis());
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), clickView);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private String title;
        private int submitColor, textSize;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** which of year, month, day, hours, minutes, seconds get a wheel */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** the text after each wheel: year, month, day, hours, mins, seconds */
        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        /** NumberPicker's dividers keep the theme's colour */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /** text size of the wheels in sp */
        public Builder setContentSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** the date the wheels start on */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** the earliest and latest date that can be chosen */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
