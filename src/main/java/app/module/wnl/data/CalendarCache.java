/*
 * Holds one day's almanac model and rebuilds it when it is read on another day. getCalendar
 * refreshes lazily through isReady, and getCalendarText formats the lunar part of the model.
 */
package app.module.wnl.data;

import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;

import app.module.wnl.data.repository.CalendarRepository;

import java.util.Calendar;

/**
 * 当天黄历的内存缓存
 */
public class CalendarCache {

    public ApiAllCalendarModel calendar;
    // 缓存对应的日期，跨天后重新读取
    public int dayOfYear = -1;

    public void refresh() {
        Calendar today = Calendar.getInstance();
        calendar = CalendarRepository.getInstance().getCalendar(today);
        // The day is read from the same Calendar that was looked up, so the stamp always matches
        // the data even across midnight.
        dayOfYear = today.get(Calendar.DAY_OF_YEAR);
    }

    public boolean isReady() {
        return calendar != null && dayOfYear == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public void release() {
        // -1 matches no day of year (1 to 366), so isReady stays false until the next refresh.
        calendar = null;
        dayOfYear = -1;
    }

    public ApiAllCalendarModel getCalendar() {
        if (!isReady()) {
            // refresh may still leave the model null; then null is returned and the next call
            // tries again.
            refresh();
        }
        return calendar;
    }

    /**
     * 农历日期与干支，如"三月廿三 甲辰年[龙] 戊辰月 丙申日"
     */
    public String getCalendarText() {
        ApiAllCalendarModel model = getCalendar();
        if (model == null || model.getLunar() == null) {
            // Empty text when there is no model or no lunar part.
            return "";
        }
        ApiLunarDateModel lunar = model.getLunar();
        return lunar.getLunarDate() + " " + lunar.getLunarYear() + "年[" + lunar.getZodiac() + "] "
                + lunar.getLunarMonth() + "月 " + lunar.getLunarDay() + "日";
    }
}
