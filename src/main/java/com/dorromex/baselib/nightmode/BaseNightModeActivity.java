package com.dorromex.baselib.nightmode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.dorromex.baselib.base.BaseActivity;

import app.theme.ThemeListener;
import app.theme.ThemeManager;

/**
 * A screen that follows the app's night-mode setting ({@link ThemeManager#isNightMode()}): it
 * takes the night or day theme as it is created, and is one of ThemeManager's listeners while it
 * lives.
 */
public class BaseNightModeActivity extends BaseActivity implements ThemeListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getDelegate().setLocalNightMode(ThemeManager.getInstance().isNightMode()
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        ThemeManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
