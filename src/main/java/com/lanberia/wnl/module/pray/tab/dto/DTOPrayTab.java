package com.lanberia.wnl.module.pray.tab.dto;

/**
 * PrayService response data; no member of it is read.
 */
public class DTOPrayTab {
}
