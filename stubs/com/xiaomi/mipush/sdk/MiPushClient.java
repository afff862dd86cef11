package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import stub.sdk.SdkStubs;

/**
 * Stand-in for Xiaomi push, which can't be had here. registerPush sends the app's receiver a
 * "register" result on the main looper with this install's registration id, made once and kept in
 * the app's preferences; without an app id or key the result has no id.
 */
public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        if (ok) result.setCommandArguments(Collections.singletonList(SdkStubs.regId(app, "mipush_stub")));
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, "register")
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result)));
    }
}
