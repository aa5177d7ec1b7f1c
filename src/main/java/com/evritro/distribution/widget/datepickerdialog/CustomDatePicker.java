package com.evritro.distribution.widget.datepickerdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with wheels for a date between startTime and endTime (both "yyyy-MM-dd HH:mm"). Mode 1
 * picks a year and month, mode 2 a whole date, and any other mode a date plus the time when
 * setShowTime allows it. The listener always gets "yyyy-MM-dd HH:mm"; the fields without a wheel
 * keep the values of the date the dialog opened on, with the day cut to the picked month.
 */
public class CustomDatePicker {

    /**
     * Gets the picked time as "yyyy-MM-dd HH:mm".
     */
    public interface DateSelectListener {
        void onDateSelected(String time);
    }

    /**
     * The same callback as DateSelectListener.
     */
    public interface OnDateSelectedListener extends DateSelectListener {
    }

    private final Context context;
    private final DateSelectListener listener;
    private final int[] start;
    private final int[] end;
    private int mode;
    private boolean showTime = true;
    private boolean cyclic = true;

    private int[] initial;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public CustomDatePicker(Context context, DateSelectListener listener, String startTime, String endTime) {
        this.context = context;
        this.listener = listener;
        int[] now = fields(Calendar.getInstance());
        this.start = parse(startTime, now);
        this.end = parse(endTime, now);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        setMode(type);
    }

    public void setDatePickerMode(int mode) {
        setMode(mode);
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        setShowTime(canShowPreciseTime);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLoop(boolean loop) {
        setCyclic(loop);
    }

    public void setSelectedDate(String date) {
        show(date);
    }

    /**
     * Opens the dialog on the given date ("yyyy-MM", "yyyy-MM-dd" or "yyyy-MM-dd HH:mm"), or on
     * endTime when the text holds no year. A date outside the range opens on the nearer end.
     */
    public void show(String date) {
        initial = parse(date, end);
        if (compare(initial, start) < 0) {
            initial = start.clone();
        } else if (compare(initial, end) > 0) {
            initial = end.clone();
        }

        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        yearPicker = addWheel(wheels, true);
        monthPicker = addWheel(wheels, true);
        dayPicker = addWheel(wheels, mode != 1);
        hourPicker = addWheel(wheels, mode != 1 && mode != 2 && showTime);
        minutePicker = addWheel(wheels, mode != 1 && mode != 2 && showTime);
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        hourPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());

        // Each wheel's range depends on the wheels before it, so they are filled in order.
        setRange(yearPicker, start[0], end[0]);
        yearPicker.setValue(initial[0]);
        updateRanges();
        monthPicker.setValue(initial[1]);
        updateRanges();
        dayPicker.setValue(initial[2]);
        updateRanges();
        hourPicker.setValue(initial[3]);
        updateRanges();
        minutePicker.setValue(initial[4]);

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(getSelectedTime());
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * The picked time as "yyyy-MM-dd HH:mm"; fields without a wheel come from the opening date.
     */
    String getSelectedTime() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = visible(dayPicker) ? dayPicker.getValue() : Math.min(initial[2], daysIn(year, month));
        int hour = visible(hourPicker) ? hourPicker.getValue() : initial[3];
        int minute = visible(minutePicker) ? minutePicker.getValue() : initial[4];
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }

    private NumberPicker addWheel(LinearLayout parent, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        parent.addView(picker);
        return picker;
    }

    private static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Limits each wheel to the values that keep the picked time between start and end.
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        boolean atStart = year == start[0];
        boolean atEnd = year == end[0];
        setRange(monthPicker, atStart ? start[1] : 1, atEnd ? end[1] : 12);
        int month = monthPicker.getValue();
        atStart &= month == start[1];
        atEnd &= month == end[1];
        setRange(dayPicker, atStart ? start[2] : 1, atEnd ? end[2] : daysIn(year, month));
        atStart &= dayPicker.getValue() == start[2];
        atEnd &= dayPicker.getValue() == end[2];
        setRange(hourPicker, atStart ? start[3] : 0, atEnd ? end[3] : 23);
        atStart &= hourPicker.getValue() == start[3];
        atEnd &= hourPicker.getValue() == end[3];
        setRange(minutePicker, atStart ? start[4] : 0, atEnd ? end[4] : 59);
    }

    private void setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(Math.min(picker.getMinValue(), min));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int daysIn(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] fields(Calendar calendar) {
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    /**
     * Reads year, month, day, hour and minute from the digit groups of the text, in that order.
     * Missing groups become 1 for month and day and 0 for the time; text without a year gives
     * fallback.
     */
    static int[] parse(String text, int[] fallback) {
        int[] result = {0, 1, 1, 0, 0};
        int count = 0;
        if (text != null) {
            for (String group : text.split("\\D+")) {
                if (!group.isEmpty() && count < result.length) {
                    result[count++] = Integer.parseInt(group);
                }
            }
        }
        return count == 0 ? fallback.clone() : result;
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }
}
