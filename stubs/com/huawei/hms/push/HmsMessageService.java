package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for Huawei push's message service, which can't be had here (no HMS Core). Huawei starts
 * the app's subclass with {@link #ACTION}; so does a test, with the extra {@link #EXTRA_TYPE}:
 * "received_message" (with {@link #EXTRA_MESSAGE_ID}) calls
 * onMessageReceived, "new_token" ({@link #EXTRA_TOKEN}) onNewToken, "delivery"
 * ({@link #EXTRA_MESSAGE_ID}, optional {@link #EXTRA_ERROR}) onMessageDelivered.
 */
public class HmsMessageService extends Service {

    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "message_type", EXTRA_MESSAGE_ID = "message_id",
            EXTRA_TOKEN = "device_token", EXTRA_ERROR = "error";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            String type = extras.getString(EXTRA_TYPE, "");
            if (type.equals("received_message")) {
                onMessageReceived(new RemoteMessage(extras));
            } else if (type.equals("new_token")) {
                onNewToken(extras.getString(EXTRA_TOKEN), extras);
            } else if (type.equals("delivery")) {
                String error = extras.getString(EXTRA_ERROR);
                onMessageDelivered(extras.getString(EXTRA_MESSAGE_ID), error == null ? null : new Exception(error));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token, Bundle bundle) {
        // for the app's subclass to take the token
    }

    public void onMessageDelivered(String messageId, Exception exception) {
        // for the app's subclass
    }

    public void onMessageReceived(RemoteMessage message) {
        // for the app's subclass
    }
}
