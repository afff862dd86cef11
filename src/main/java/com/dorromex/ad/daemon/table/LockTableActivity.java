package com.dorromex.ad.daemon.table;

import com.dorromex.ad.daemon.lockscreen.LockScreenActivity;

import ad.frequency.AdFrequencyManager;

/**
 * The table (interstitial) ad opened after an unlock: the lock screen's page with the ad of the
 * lock-table place, counted against the table's daily cap once shown.
 */
public class LockTableActivity extends LockScreenActivity {

    public static final String PLACE_ID = "10006tableHCS7";

    @Override
    protected String placeId() {
        return PLACE_ID;
    }

    @Override
    protected void recordShow() {
        AdFrequencyManager.getInstance().recordTableShow();
    }
}
