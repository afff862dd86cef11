/*
 * Computes the almanac of one day with the com.nlf.calendar library. It converts the Gregorian
 * date to a Lunar, fills a lunar-date model and a taboo model from that Lunar's getters, and wraps
 * both in one ApiAllCalendarModel. Nothing is stored, so each call computes afresh.
 */
package app.module.wnl.data.repository;

import android.text.TextUtils;

import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * 黄历数据仓库：按公历日期算出农历、干支、生肖、节气与宜忌
 */
public class CalendarRepository {

    /**
     * volatile, so a thread passing the unlocked check sees a fully built instance.
     */
    public static volatile CalendarRepository instance;

    public static CalendarRepository getInstance() {
        if (instance == null) {
            synchronized (CalendarRepository.class) {
                if (instance == null) {
                    instance = new CalendarRepository();
                }
            }
        }
        return instance;
    }

    public ApiAllCalendarModel getCalendar(Calendar calendar) {
        // A null date gives a null model, which CalendarCache treats as not ready.
        if (calendar == null) {
            return null;
        }
        // Calendar.MONTH is zero-based while Solar.fromYmd takes months 1 to 12, hence +1: MONTH 2
        // (March) becomes 3.
        Lunar lunar = Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getLunar();

        ApiLunarDateModel lunarModel = new ApiLunarDateModel();
        // The month and day in Chinese, joined by "月".
        lunarModel.lunarDate = lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
        lunarModel.week = "星期" + lunar.getWeekInChinese();
        lunarModel.lunarYear = lunar.getYearInGanZhi();
        lunarModel.zodiac = lunar.getYearShengXiao();
        lunarModel.lunarMonth = lunar.getMonthInGanZhi();
        lunarModel.lunarDay = lunar.getDayInGanZhi();
        // The name of the solar term that the library returns as the previous one for this date.
        lunarModel.jieQi = lunar.getPrevJieQi(true).getName();

        DBTabooModel tabooModel = new DBTabooModel();
        // The lists of things to do and to avoid, each joined with single spaces; an empty list
        // gives an empty string.
        tabooModel.appropriate = TextUtils.join(" ", lunar.getDayYi());
        tabooModel.taboo = TextUtils.join(" ", lunar.getDayJi());

        ApiAllCalendarModel model = new ApiAllCalendarModel();
        model.lunar = lunarModel;
        model.taboo = tabooModel;
        return model;
    }
}
