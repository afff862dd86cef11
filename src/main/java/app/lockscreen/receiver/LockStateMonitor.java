package app.lockscreen.receiver;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import base.AppContextHolder;
import base.log.Logger;
import baselib.utils.DeviceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 辅助锁屏 Receiver 感应锁屏事件.
 *
 */
public class LockStateMonitor {

    /**
     * 当前读取到的屏幕状态.
     */
    public int currentState;
    /**
     * 上一次读取到的屏幕状态.
     */
    public int previousState;
    public TimerTask pollTask;
    public Timer timer = new Timer();
    public void startMonitoring() {
        if (previousState == -1) {
            return;
        }

        if (!DeviceUtils.isTargetDevice()) {
            return;
        }
        // 每秒轮询一次锁屏状态，由锁屏变为解锁时发送解锁广播
        if(pollTask== null) {
            pollTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.print("OVLockScreenReceiverHelper run");
                    currentState = readLockState();
                    if (previousState == 1 && currentState == 2) {
                        sendBroadcastAction("sample.intent.action.USER_PRESENT");
                    }
                    previousState = currentState;
                }
            };
            timer.schedule(pollTask, 0,1000);
        }
    }


    /**
     * 读取keyguard的状态
     *
     * @return 锁屏情况下返回1，非锁屏返回2,异常返回-1
     */
    public final int readLockState() {
        try {
            KeyguardManager km = (KeyguardManager) AppContextHolder.getApp().getSystemService(Context.KEYGUARD_SERVICE);
            return km.inKeyguardRestrictedInputMode() ? 1 : 2;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 发送广播
     */
    @SuppressLint("WrongConstant")
    public final void sendBroadcastAction(String action) {
        if (action == null) {
            return;
        }
        // 仅 Android O 及以上发送，附带 FLAG_RECEIVER_INCLUDE_BACKGROUND
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.addFlags(0x01000000);
            intent.setAction(action);
            AppContextHolder.getApp().sendBroadcast(intent);
        }
    }
}
