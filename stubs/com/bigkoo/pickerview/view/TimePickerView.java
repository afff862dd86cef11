package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's time picker: a dialog with one wheel per picked field (year,
 * month, day, hour, minute, second, each with its label), starting at the given date; 确定 hands
 * the picked time to the listener, 取消 just closes.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels, Calendar start) {
        Calendar date = (Calendar) start.clone();
        NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // The year wheel starts at the calendar's least year, not at 1900 as in PickerView;
            // its top of 2100 matches the library.
            wheel.setMinValue(date.getActualMinimum(FIELDS[i]) + offset);
            wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : date.getActualMaximum(FIELDS[i]) + offset);
            wheel.setValue(date.get(FIELDS[i]) + offset);
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(confirm);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        root.addView(row);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            for (int i = 0; i < FIELDS.length; i++) {
                if (wheels[i] != null) date.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
            dialog.dismiss();
            listener.onTimeSelect(date.getTime(), v);
        });
    }

    public void show() {
        dialog.show();
    }
}
