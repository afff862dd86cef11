/*
 * Plain holder of one day's lunar calendar strings; every field is public and null until set. The
 * almanac detail page shows lunarDate followed by a space and week.
 */
package com.lanberia.wnl.core.db.mdoel.api;

/**
 * 农历日期：lunarDate 如"三月廿三"，lunarYear/lunarMonth/lunarDay 为干支，zodiac 为生肖，week 如"星期三"，
 * jieQi 为当前所在节气
 */
public class ApiLunarDateModel {

    public String lunarDate;
    public String week;
    public String lunarYear;
    public String zodiac;
    public String lunarMonth;
    public String lunarDay;
    public String jieQi;

    public String getLunarDate() {
        return lunarDate;
    }

    public String getWeek() {
        return week;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getLunarMonth() {
        return lunarMonth;
    }

    public String getLunarDay() {
        return lunarDay;
    }

    public String getJieQi() {
        return jieQi;
    }
}
