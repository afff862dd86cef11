package com.lanberia.wnl.module.pray.god.dto;

/**
 * PrayService response data; no member of it is read.
 */
public class DTOGodList {
}
