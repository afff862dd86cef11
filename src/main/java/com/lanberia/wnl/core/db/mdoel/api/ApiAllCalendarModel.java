/*
 * Pairs a day's lunar date with its taboo model; the almanac detail page reads the lunar date, the
 * weekday and both taboo texts from it.
 */
package com.lanberia.wnl.core.db.mdoel.api;

import com.lanberia.wnl.core.db.mdoel.DBTabooModel;

/**
 * 某一天的黄历：农历日期与宜忌
 */
public class ApiAllCalendarModel {

    public ApiLunarDateModel lunar;
    public DBTabooModel taboo;

    public ApiLunarDateModel getLunar() {
        return lunar;
    }

    public DBTabooModel getTaboo() {
        return taboo;
    }
}
