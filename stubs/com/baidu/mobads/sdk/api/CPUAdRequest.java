package com.baidu.mobads.sdk.api;

/** Stand-in for a Baidu content feed request (see {@link NativeCPUManager}). */
public class CPUAdRequest {

    int downloadAppConfirmPolicy;
    String customUserId;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            request.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String id) {
            request.customUserId = id;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
