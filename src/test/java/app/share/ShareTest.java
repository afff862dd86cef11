/*
 * Tests the screenshot helper and the share page. The first test lays out a red 50-pixel header, a
 * list of three 40-pixel green rows on white, and a blue 30-pixel footer. It checks that the
 * captured bitmap stacks them by row height rather than by the list's laid-out height. Native
 * graphics mode makes the pixels really drawn, so colours can be read back. The second test puts a
 * bitmap in the helper, opens the share page through the router, and checks that the preview shows
 * that same bitmap and that the share button records one share.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;
import com.dorromex.weather.WeatherApp;
import com.lanberia.weather.mid.share.ShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.sdk.SdkStubs;
import testsupport.AppTestBase;

/** The long screenshot and the share page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestBase {

    /**
     * Makes a 100-pixel-wide view of the given colour and height, measured and laid out with exact
     * specs so that it has a size without being attached to a window.
     */
    private static View block(Activity activity, int color, int height) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, height);
        return view;
    }

    @Test
    public void theScreenshotStacksHeaderItemsAndFooterOverTheBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(activity);
                // Each row is 40 pixels tall, so the three rows add 120 pixels to the captured
                // height.
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                item.setMinimumHeight(40);
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setBackgroundColor(Color.GREEN);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // The list is laid out 300 pixels tall, more than its 120 pixels of rows, so the height
        // check tells the two apart.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 300);

        Bitmap shot = ScreenshotHelper.getInstance().captureBitmap(block(activity, Color.RED, 50), block(activity, Color.BLUE, 30), list, true);
        // 50 + 120 + 30 = 200 pixels, not 50 + 300 + 30.
        assertEquals(50 + 3 * 40 + 30, shot.getHeight());
        // y 10 lies in the header (0–49), y 60 in the first row (50–89), and height − 5 = 195 in
        // the footer (170–199).
        assertEquals(Color.RED, shot.getPixel(50, 10));
        assertEquals(Color.GREEN, shot.getPixel(50, 60));
        assertEquals(Color.BLUE, shot.getPixel(50, shot.getHeight() - 5));
    }

    @Test
    public void theSharePageShowsTheScreenshotAndSharesIt() {
        Bitmap shot = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
        // Sets the helper's bitmap directly, so the page has a known image to show.
        ScreenshotHelper.getInstance().bitmap = shot;
        // The user agreed at an earlier start: the share platforms are set up.
        ((WeatherApp) RuntimeEnvironment.getApplication()).initSocialPlatforms();
        ARouter.getInstance().build("/weather_library/share").navigation();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next()).setup().get();
        ImageView preview = share.findViewById(R.id.img_share);
        // assertSame passes only if the preview holds this exact bitmap object, not an equal one.
        assertSame(shot, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, share.qqLayout.getVisibility());
        // Counts shares before the click, so only the one it adds is checked, whatever earlier
        // tests recorded.
        int before = SdkStubs.shares.size();
        share.qqShareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, SdkStubs.shares.size());
        // The new entry is read at index before, the position the click's share takes in the list.
        assertTrue(SdkStubs.shares.get(before).startsWith("QQ"));
    }
}
