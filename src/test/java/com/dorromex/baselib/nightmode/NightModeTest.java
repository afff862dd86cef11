/*
 * Checks that the stored night-mode flag sets both the activity's local AppCompat night mode and
 * the night bits of its resource configuration. uiNight stores the flag, builds a fresh
 * NotepadCreateActivity through Robolectric's full setup, asserts the delegate's mode and returns
 * the masked uiMode, which the test compares for both flag values.
 */
package com.dorromex.baselib.nightmode;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanberia.notepad.module.notepad.ui.NotepadCreateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.storage.MmkvHelper;
import testsupport.AppTestBase;

/** Night-mode screens take the theme the stored setting names. */
public class NightModeTest extends AppTestBase {

    private static int uiNight(boolean night) {
        MmkvHelper.putBoolean("sp_key_night_mode", night);
        NotepadCreateActivity page = Robolectric.buildActivity(NotepadCreateActivity.class).setup().get();
        assertEquals(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO,
                page.getDelegate().getLocalNightMode());
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits and drops the type bits, so
        // the result compares directly to UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        return page.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void screensFollowTheNightModeSetting() {
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiNight(true));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, uiNight(false));
    }
}
