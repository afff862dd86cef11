package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import stub.sdk.SdkStubs;

/**
 * Stand-in for vivo push, which can't be had here. turnOnPush (after initialize) answers state 0 on
 * the main looper and sends the app's receiver this install's registration id, made once and kept
 * in the app's preferences; before initialize it answers state 1.
 */
public class PushClient {

    private static PushClient instance;
    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialized) {
                listener.onStateChanged(1);
                return;
            }
            listener.onStateChanged(0);
            context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                    .putExtra(OpenClientPushMessageReceiver.EXTRA_COMMAND, "reg")
                    .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, SdkStubs.regId(context, "vivo_push_stub")));
        });
    }
}
