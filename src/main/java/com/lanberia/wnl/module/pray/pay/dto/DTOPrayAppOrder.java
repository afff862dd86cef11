package com.lanberia.wnl.module.pray.pay.dto;

/**
 * PrayService response data; no member of it is read.
 */
public class DTOPrayAppOrder {
}
