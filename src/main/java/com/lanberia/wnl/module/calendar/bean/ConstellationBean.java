package com.lanberia.wnl.module.calendar.bean;

/**
 * 星座运势接口数据，只有类型被引用
 */
public class ConstellationBean {
}
