/*
 * A lazily created singleton. When init is called, it registers a launch listener with AppLauncher
 * that routes to the almanac tab.
 */
package app.module.wnl.startup;

import app.core.main.launch.AppLauncher;

/**
 * 黄历事件注册中心
 * 该类用于启动黄历模块内相关的事件
 */
public class AlmanacEventRegistrar {
    public static volatile AlmanacEventRegistrar instance;

    public static AlmanacEventRegistrar getInstance() {
        // Double-checked locking: the volatile field lets this unlocked first check see a fully
        // built object, and the lock keeps two threads from creating separate instances.
        if (instance == null) {
            synchronized (AlmanacEventRegistrar.class) {
                if (instance == null) {
                    instance = new AlmanacEventRegistrar();
                }
            }
        }

        return instance;
    }


    /**
     * 初始化事件
     */
    public void init() {
        registerListener();
    }

    /**
     * 注册相关的监听
     */
    public final void registerListener() {
        // 注册点击应用后，事件监听
        AppLauncher.getInstance().register(new AlmanacTabLauncher());
    }
}
