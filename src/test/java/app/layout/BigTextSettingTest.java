package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorromex.weather.mid.style.AppStyleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.AppTestBase;

/** The style the app-style page stores is the screen mode the layouts size text by. */
public class BigTextSettingTest extends AppTestBase {

    private static float switchStyleAndMeasure() {
        AppStyleActivity page = Robolectric.buildActivity(AppStyleActivity.class).setup().get();
        page.findViewById(2131298391).performClick();
        assertTrue(page.isFinishing());
        TextView text = new TextView(page);
        ViewSizeHelper.setTextSizeScaled(text, 14, 2);
        return text.getTextSize() / page.getResources().getDisplayMetrics().density;
    }

    @Test
    public void appStyleSwitchTogglesBigText() {
        assertEquals(16f, switchStyleAndMeasure(), 0.01f);
        assertEquals(14f, switchStyleAndMeasure(), 0.01f);
    }
}
