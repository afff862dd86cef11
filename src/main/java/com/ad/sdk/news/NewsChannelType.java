package com.ad.sdk.news;

/** Which channel list a news place gives: the news feed or the video feed. */
public enum NewsChannelType {
    NEWS,
    VIDEO
}
