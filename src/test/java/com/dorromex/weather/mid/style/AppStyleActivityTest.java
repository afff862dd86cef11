/*
 * Opens the app style page through its ARouter route with style 0 stored and checks the text and
 * image it offers. It then taps the switch and checks that style 1 is stored and the page
 * finishes. scaledText measures the effect: a TextView sized by ViewSizeHelper at 14, converted
 * back to dp, reads 14 under style 0 and 16 under style 1.
 */
package com.dorromex.weather.mid.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.layout.ViewSizeHelper;
import common.style.core.settings.TrackingManager;
import testsupport.AppTestBase;

/** The app style page (/weather/appStyle) offers the other style and stores it; text sizes follow it. */
public class AppStyleActivityTest extends AppTestBase {

    @Test
    public void theRouteOffersTheBigStyleAndATapStoresIt() {
        // Setting style 0 first fixes what the page offers and the size the first scaledText
        // reading sees.
        TrackingManager.getInstance().setStyle(0);
        ARouter.getInstance().build("/weather/appStyle").navigation();
        AppStyleActivity page = Robolectric.buildActivity(AppStyleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("大字版", page.styleText.getText().toString());
        assertEquals(R.mipmap.bg_app_style_big_size, shadowOf(page.styleImage.getDrawable()).getCreatedFromResId());
        assertEquals(14f, scaledText(page), 0.01f);
        page.switchButton.performClick();
        assertEquals(1, TrackingManager.getInstance().getStyle());
        assertTrue(page.isFinishing());
        // The stored style is the screen mode the layouts size text by.
        assertEquals(16f, scaledText(page), 0.01f);
    }

    private static float scaledText(AppStyleActivity page) {
        TextView text = new TextView(page);
        ViewSizeHelper.setTextSizeScaled(text, 14, 2);
        // Dividing pixels by density gives dp again, e.g. 32 px at density 2.0 reads as 16.
        return text.getTextSize() / page.getResources().getDisplayMetrics().density;
    }
}
