/*
 * Builds HomeAdView directly inside a bare Activity and checks how setHomeAdData lays out a card.
 * A card with an image URL is shown, and hidden again by a click. A card with an empty image URL
 * hides the image and shows its title text.
 */
package com.dorromex.weather.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.HomeAdItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestBase;

/** The home operation cards (opened through WeatherFragmentTest): the close button and a card without picture. */
public class HomeAdViewTest extends AppTestBase {

    private Activity activity;

    @Before
    public void setUp() {
        // A fresh plain Activity is enough as the view's context and gives each test its own.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anImageCardClosesByItsButton() {
        HomeAdView view = new HomeAdView(activity);
        view.setHomeAdData(new HomeAdItem(2, "https://www.example.com/a.png", "", "https://www.example.com/ad"));
        assertEquals(View.VISIBLE, view.getVisibility());
        // Clicking the view with this raw id hides the whole card, not just the image.
        view.findViewById(2131296515).performClick();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void aCardWithoutPictureHidesTheImageAndShowsTheTitle() {
        HomeAdView view = new HomeAdView(activity);
        // The empty image string is what selects the text-only layout asserted below.
        view.setHomeAdData(new HomeAdItem(0, "", "今日宜出行", "https://www.example.com/ad"));
        assertEquals(View.GONE, view.findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.text).getVisibility());
    }
}
