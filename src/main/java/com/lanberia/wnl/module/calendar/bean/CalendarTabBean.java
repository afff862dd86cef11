/*
 * Four empty nested classes grouped under one outer class; none declares a field or method, so
 * each serves only as a type name.
 */
package com.lanberia.wnl.module.calendar.bean;

/**
 * 日历tab接口数据（星座、祈福、节日、十五日天气），只有类型被引用
 */
public class CalendarTabBean {

    public static class Constellation {
    }

    public static class DTOPray {
    }

    public static class CalendarFestivalBean {
    }

    public static class CalendarWeatherFifteen {
    }
}
