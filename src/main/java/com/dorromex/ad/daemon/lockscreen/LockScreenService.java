package com.dorromex.ad.daemon.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorromex.ad.daemon.table.LockTableActivity;

import ad.config.AdConfigManager;

/**
 * Started in the foreground after an unlock; the action "action_lock_table" opens the table ad
 * page. The service stops itself once it has handed the page on.
 */
public class LockScreenService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AdConfigManager.getInstance().initService(this);
        if (intent != null && "action_lock_table".equals(intent.getAction())) {
            Intent table = new Intent(this, LockTableActivity.class);
            table.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(table);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
