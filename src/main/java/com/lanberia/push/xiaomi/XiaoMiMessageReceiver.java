/*
 * Handles Xiaomi MiPush callbacks by saving and reporting the registration id and by routing
 * notification taps. When registration succeeds for the "register" command, the first command
 * argument is stored as the xiaomi reg id through PushPlatform.saveRegId. PushReporter.report is
 * then called. A tap reads c_title, c_type and c_url from the message extras and opens the
 * /base/h5 route for "h5", or starts the app for anything else. The remaining overrides only call
 * their base versions.
 */
package com.lanberia.push.xiaomi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import com.common.base.util.EventReporter;
import app.core.main.launch.AppLauncher;
import app.push.PushPlatform;
import app.push.report.PushReporter;

import java.util.Map;

/**
 * <p>文件描述：小米消息接收器<p>
 */
public class XiaoMiMessageReceiver extends PushMessageReceiver {

    /**
     * Posts to the main looper so EventReporter.show runs on the UI thread, whichever thread
     * delivered the callback.
     */
    private void showToast(String text) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventReporter.show(text);
            }
        });
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        super.onCommandResult(context, commandMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        if (message == null) {
            return;
        }
        // Null extras skip routing entirely, so no screen or app launch follows the tap.
        Map<String, String> map = message.getExtra();
        if (map != null) {
            try {
                String title = map.get("c_title");
                String type = map.get("c_type");
                String url = map.get("c_url");
                // TextUtils.equals treats a null c_type as unequal, so a missing type reaches the
                // last branch and starts the app.
                if (TextUtils.equals("app", type)) {
                    AppLauncher.getInstance().getAppStarter().startApp();
                } else if (TextUtils.equals("h5", type)) {
                    ARouter.getInstance()
                            .build("/base/h5")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                } else {
                    AppLauncher.getInstance().getAppStarter().startApp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
    }

    /**
     * 注册结果返回
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        super.onReceiveRegisterResult(context, commandMessage);
        if (commandMessage == null) {
            return;
        }
        // Results for any other command reach this callback but are ignored.
        if (TextUtils.equals(commandMessage.getCommand(), "register")) {
            // A null or empty argument list means no id is saved and no report is sent.
            if (commandMessage.getCommandArguments() != null && commandMessage.getCommandArguments().size() > 0) {
                String regId = (String) commandMessage.getCommandArguments().get(0);
                PushPlatform.saveRegId("xiaomi", regId);
                // Reporting runs only after the id has been saved, and only on a register result
                // that carries an argument.
                PushReporter.getInstance().report();
            }
        }
    }
}
