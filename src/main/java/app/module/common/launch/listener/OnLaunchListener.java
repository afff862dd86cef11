package app.module.common.launch.listener;

/** Told when the app is opened from outside (a push, a notification): see AppLauncher. */
public interface OnLaunchListener {

    void onLaunch();
}
