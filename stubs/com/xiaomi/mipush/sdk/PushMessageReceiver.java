package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for Xiaomi push's receiver, which can't be had here. The app's subclass is declared for
 * {@link #ACTION}; {@link MiPushClient} sends it the register result, and a test may send messages:
 * extra {@link #EXTRA_KIND} "pass_through", "arrived" or "clicked" with {@link #EXTRA_MESSAGE} a
 * MiPushMessage, or "command" / "register" with a MiPushCommandMessage.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "mipush_kind", EXTRA_MESSAGE = "mipush_message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (kind == null) return;
        switch (kind) {
            case "pass_through":
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case "arrived":
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case "clicked":
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case "command":
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case "register":
                onCommandResult(context, (MiPushCommandMessage) message);
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            default:
                break;
        }
    }

    // The SDK's own handlers do nothing; the app's subclass overrides them.

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
