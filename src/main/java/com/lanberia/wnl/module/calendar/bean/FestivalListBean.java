package com.lanberia.wnl.module.calendar.bean;

/**
 * 节日倒数日接口数据，只有类型被引用
 */
public class FestivalListBean {
}
