package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Stand-in for vivo push's receiver, which can't be had here. The app's subclass is declared for
 * {@link #ACTION}; com.vivo.push.PushClient sends it the registration id, and a test may send a
 * notification click: extra {@link #EXTRA_COMMAND} "reg" with {@link #EXTRA_REG_ID}, or
 * "notification_clicked" with {@link #EXTRA_MESSAGE} (a UPSNotificationMessage).
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command_type", EXTRA_REG_ID = "reg_id", EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if ("reg".equals(command)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if ("notification_clicked".equals(command)) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onReceiveRegId(Context context, String regId) {
        // for the app's subclass
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        // for the app's subclass
    }
}
