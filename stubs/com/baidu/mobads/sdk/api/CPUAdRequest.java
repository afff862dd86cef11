package com.baidu.mobads.sdk.api;

/** Stand-in for a Baidu content feed request (see {@link NativeCPUManager}). */
public class CPUAdRequest {

    public static class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String id) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
