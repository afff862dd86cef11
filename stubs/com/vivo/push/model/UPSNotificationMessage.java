package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for a vivo push notification (see com.vivo.push.sdk.OpenClientPushMessageReceiver): its custom params. */
public class UPSNotificationMessage implements Serializable {

    private final HashMap<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
