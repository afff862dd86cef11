/*
 * Answers which holiday names fall on a day by exact string match of the date.
 */
package com.lanberia.wnl.module.calendar.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 法定节假日列表，每天一项，date 为 yyyy-MM-dd
 */
public class HolidaysBean {

    public List<Vacation> list;

    /**
     * 某天的假日名称
     */
    public List<String> getNamesOn(String date) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (Vacation vacation : list) {
                // date.equals is called on the argument, so it must not be null; a name listed
                // twice for one day is kept once, in list order.
                if (date.equals(vacation.date) && !names.contains(vacation.name)) {
                    names.add(vacation.name);
                }
            }
        }
        return names;
    }

    public static class Vacation {
        public String name;
        public String date;
    }
}
