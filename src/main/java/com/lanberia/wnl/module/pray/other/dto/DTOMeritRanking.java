package com.lanberia.wnl.module.pray.other.dto;

/**
 * PrayService response data; no member of it is read.
 */
public class DTOMeritRanking {
}
