/*
 * Opens the about page through its route, checks the version text, then checks the intent each
 * row's click starts. The contact row starts a chooser whose wrapped intent carries EXTRA_TEXT,
 * the privacy row starts WebActivity with a URL ending in the privacy agreement path, and back
 * finishes the page. A second test taps the logo to check when the channel-and-version toast
 * appears.
 */
package com.dorromex.weather.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.AppTestBase;

/** The about page (/weather/about): version, contact, agreements, and the logo's hidden readout. */
public class AboutActivityTest extends AppTestBase {

    @Test
    public void theAboutRouteShowsTheVersionAndOpensItsRows() {
        ARouter.getInstance().build("/weather/about").navigation();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next()).setup().get();
        assertEquals("6.5.1", about.versionText.getText().toString());

        about.contactItem.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text to share travels inside the chooser as its EXTRA_INTENT, so it is read from
        // that inner intent.
        assertEquals("天气", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        about.privacyPolicyItem.performClick();
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/agreement/privacy/app"));

        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void tenQuickLogoTapsReportTheChannelAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Nine back-to-back taps leave no toast and the tenth produces one, which pins the
        // threshold at exactly ten.
        for (int i = 0; i < 9; i++) about.logoImage.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        about.logoImage.performClick();
        assertEquals("official:6.5.1", ShadowToast.getTextOfLatestToast());
    }
}
