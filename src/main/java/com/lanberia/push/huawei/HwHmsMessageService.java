/*
 * Receives Huawei HMS push callbacks and shows delivery and receipt events through
 * EventReporter.show. Each override calls its base version first. onNewToken only forwards the
 * token and stores nothing.
 */
package com.lanberia.push.huawei;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import com.common.base.util.EventReporter;

/**
 * <p>文件描述：华为消息服务<p>
 */
public class HwHmsMessageService extends HmsMessageService {

    public final void showToast(String text) {
        // Posting to the main looper makes EventReporter.show run on the UI thread, whichever
        // thread HMS uses for the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventReporter.show(text);
            }
        });
    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
    }

    @Override
    public void onMessageDelivered(String messageId, Exception e) {
        super.onMessageDelivered(messageId, e);
        // A null exception appears as the text "null" after "Exception:".
        showToast("onMessageDelivered: " + messageId + ", Exception:" + (e == null ? null : e.getMessage()));
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        showToast("onMessageReceived: " + message.getMessageId());
        Log.e("dev_log", "onMessageReceived");
    }
}
