package app.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorromex.ad.daemon.lockscreen.LockScreenActivity;
import com.dorromex.ad.daemon.lockscreen.LockScreenService;

import ad.config.AdConfigManager;
import ad.frequency.AdFrequencyManager;
import base.AppContextHolder;
import base.log.Logger;
import daemon.ServiceLauncher;
import app.launch.LaunchManager;

/** 锁屏广播接收者 */
public class LockScreenReceiver extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		String action = intent.getAction();
		Logger.log("LockScreenReceiver",
				"lock action:" + action);
		if (action == null) {
			return;
		}
		switch (action) {
			case Intent.ACTION_USER_PRESENT:
			case "sample.intent.action.USER_PRESENT":
				if (AdFrequencyManager.getInstance().shouldShowLockScreen()) {
					Intent lockScreenIntent = new Intent(AppContextHolder.getApp(),
							LockScreenActivity.class);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// FLAG_ACTIVITY_NEW_DOCUMENT
						lockScreenIntent.addFlags(0x00080000);
					}
					lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					new LaunchManager().launch(context,lockScreenIntent);
				}
				if (AdFrequencyManager.getInstance().shouldShowTable()&& AdConfigManager.getInstance().isSettingsEnabled()){
					Intent pre_intent = new Intent(AppContextHolder.getApp(), LockScreenService.class);
					pre_intent.setAction("action_lock_table");
					ServiceLauncher.launch(AppContextHolder.getApp(),pre_intent);
				}
				break;
			default:
		}
	}
}
