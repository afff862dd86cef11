/*
 * Maps the day of the week in a Calendar to one of seven weekday icon resources, numbered 1 for
 * Monday through 7 for Sunday. The lunar widget calls it with the current date.
 */
package app.module.wnl.appwidget.support;

import com.dorromex.weather.R;

import java.util.Calendar;

public class WeekdayIconResolver {

    /**
     * 获取星期icon drawable资源
     */
    public static int getWeekdayIcon(Calendar calendar) {
        // Starts at the Monday icon, so a null calendar yields the Monday icon, and so does a day
        // value matching none of the seven constants.
        int weekdayRes = R.mipmap.widget_ic_weekday_1;
        if (calendar != null) {
            // Calendar numbers Sunday as 1 and Saturday as 7, so the cases remap it. For example,
            // Sunday (1) becomes icon 7 and Monday (2) becomes icon 1.
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.MONDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_1;
                    break;
                case Calendar.TUESDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_2;
                    break;
                case Calendar.WEDNESDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_3;
                    break;
                case Calendar.THURSDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_4;
                    break;
                case Calendar.FRIDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_5;
                    break;
                case Calendar.SATURDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_6;
                    break;
                case Calendar.SUNDAY:
                    weekdayRes = R.mipmap.widget_ic_weekday_7;
                    break;
                default:
                    weekdayRes = R.mipmap.widget_ic_weekday_1;
                    break;
            }
        }
        return weekdayRes;
    }

}
