package com.lanberia.wnl.module.pray.light.dto;

/**
 * PrayService response data; no member of it is read.
 */
public class DTOLightGiveBackPayData {
}
