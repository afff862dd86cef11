/*
 * A launch listener that routes to the almanac tab through the ARouter path "/wnl/almanacTab" when
 * notified. AlmanacEventRegistrar registers it with AppLauncher.
 */
package app.module.wnl.startup;

import app.module.common.launch.listener.OnLaunchListener;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用启动类
 * 该类用于启动黄历tab
 */
public class AlmanacTabLauncher implements OnLaunchListener {

    @Override
    public void onLaunch() {
        // 走路由至黄历界面的tab
        ARouter.getInstance()
                .build("/wnl/almanacTab")
                .navigation();
    }
}
