package com.baidu.mobads.sdk.api;

/** Stand-in for one item of the Baidu content (CPU) feed (see {@link NativeCPUManager}): "news" or "ad". */
public interface IBasicCPUData {
    String getType();

    String getTitle();
}
