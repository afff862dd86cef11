package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

/**
 * Stand-in for Xiaomi push, which can't be had here. registerPush sends the app's receiver a
 * "register" result on the main looper with this install's registration id, made once and kept in
 * the app's preferences; without an app id or key the result has code 1 and no id.
 */
public final class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        Context app = context.getApplicationContext();
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        result.setResultCode(ok ? 0 : 1);
        if (ok) result.setCommandArguments(Collections.singletonList(regId(app)));
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_KIND, "register")
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, result)));
    }

    private static String regId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", id).apply();
        }
        return id;
    }
}
