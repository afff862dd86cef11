package com.huawei.hms.push;

import android.os.Bundle;

/** Stand-in for a Huawei push message (see {@link HmsMessageService}), read from the extras it arrives with. */
public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getMessageId() {
        return extras.getString(HmsMessageService.EXTRA_MESSAGE_ID);
    }
}
