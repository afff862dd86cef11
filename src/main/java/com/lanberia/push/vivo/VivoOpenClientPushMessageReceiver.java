/*
 * Handles vivo push callbacks by logging the registration id and routing notification taps. On a
 * click it reads c_title, c_type and c_url from the notification params. Type "h5" opens the
 * /base/h5 route with the URL and title, and "app" or any other type starts the app. A null
 * message or null params map does nothing, and exceptions during routing are printed rather than
 * thrown.
 */
package com.lanberia.push.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.core.main.launch.AppLauncher;

import java.util.Map;

/**
 * <p>文件描述：vivo消息接收器<p>
 */
public class VivoOpenClientPushMessageReceiver extends OpenClientPushMessageReceiver {


    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        // The regId is only logged here; nothing is saved or reported, unlike in the Xiaomi
        // receiver.
        Log.e("ice_push_vivo", "regid:" + regId);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
        if(upsNotificationMessage == null) {
            return;
        }
        Map<String, String> map = upsNotificationMessage.getParams();
        if (map != null) {
            try {
                String title = map.get("c_title");
                String type = map.get("c_type");
                String url = map.get("c_url");
                // TextUtils.equals accepts null, so a missing c_type falls through to the last
                // branch and starts the app.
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
}
