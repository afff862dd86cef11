/*
 * Routes a tapped custom push notification to its target, then closes itself. onCreate reads the
 * c_type, c_title and c_url extras from the launching intent. Type "h5" opens the /base/h5 route
 * with that URL and title, while "app", any other value or a missing type starts the app.
 */
package com.lanberia.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.baselib.base.BaseActivity;

import app.core.main.launch.AppLauncher;

/**
 * <p>文件描述：用于自定义消息通知<p>
 */
public class CustomPushActivity extends BaseActivity {


    /**
     * A null intent launches nothing, and any exception while reading extras or navigating is
     * printed and swallowed.
     */
    public final void openPushTarget() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                String title = intent.getStringExtra("c_title");
                String type = intent.getStringExtra("c_type");
                String url = intent.getStringExtra("c_url");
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPushTarget();
        // Finish runs even when routing failed, so the activity never stays on screen.
        finish();
    }
}
