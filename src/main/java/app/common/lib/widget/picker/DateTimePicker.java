/*
 * Wraps the platform DatePickerDialog. show() opens it at the stored start date, and its set,
 * cancel and dismiss events are forwarded to a single listener. A chosen date is reported as a
 * DateSelection with the dialog's values unchanged.
 */
package app.common.lib.widget.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * Year-month-day picker dialog. The selection's month is the zero-based Calendar.MONTH index.
 */
public class DateTimePicker {
    public enum PickerType {
        YEAR_MONTH_DAY
    }

    public interface DateSelectListener {
        void onCancel(DateTimePicker picker);

        void onDismiss(DateTimePicker picker);

        void onDateSelected(DateTimePicker picker, DateSelection selection);
    }

    public static class DateSelection {
        private final int year;
        private final int month;
        private final int day;

        public DateSelection(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }

    private final Activity activity;
    private final PickerType type;
    private DateSelectListener listener;
    /**
     * Defaults to the current date when setSelectedDate is not called.
     */
    private Calendar selected = Calendar.getInstance();

    public DateTimePicker(Activity activity, PickerType type) {
        this.activity = activity;
        this.type = type;
    }

    public void setOnDateSelectListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Calendar calendar) {
        // Cloned, so the caller changing its Calendar later does not move the picker's start date.
        this.selected = (Calendar) calendar.clone();
    }

    public void show() {
        // The dialog's month is zero-based and passed on unchanged: picking 15 March gives year,
        // 2, 15.
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            // The listener is read when the event fires, so one set after show() still gets it.
            if (listener != null) {
                listener.onDateSelected(this, new DateSelection(year, month, day));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        // A cancel also closes the dialog, so the listener gets onCancel and then onDismiss as
        // well.
        dialog.setOnCancelListener((DialogInterface d) -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (listener != null) {
                listener.onDismiss(this);
            }
        });
        dialog.show();
    }
}
