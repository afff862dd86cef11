/*
 * Drives the feedback screen and the in-app browser the way the router opens them: a test builds
 * the route, takes the intent next() returns and starts the activity on it. Feedback is checked
 * for its 80-character cap, its counter, the submit button's state, the fields the stub server
 * records, and the failure toast while UiWeatherRoutes.down is set. The browser is checked for the
 * URL it loads, where its WebView sits, back key handling, pause forwarding and its left button.
 */
package com.dorromex.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorromex.weather.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.StubServer;
import stub.server.UiWeatherRoutes;
import testsupport.AppTestBase;

/** Feedback (/base/feedback) and the in-app browser (/base/h5). */
public class FeedBackAndWebTest extends AppTestBase {

    @Test
    public void feedbackIsHeldToEightyCharactersAndSentToTheServer() {
        // navigation() only issues the start; the test then builds the activity itself on the
        // intent next() returns, so the route's extras reach it.
        ARouter.getInstance().build("/base/feedback").navigation();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, next()).setup().get();
        EditText reason = activity.findViewById(R.id.edit_reason);
        TextView counter = activity.findViewById(R.id.tv_nums);
        View submit = activity.findViewById(R.id.btn_submit);
        // An empty reason keeps submit disabled.
        assertFalse(submit.isEnabled());

        // A 100-character reason is cut to 80, so the counter reads 80/80 and submit is enabled;
        // clearing it gives 0/80 and disables submit again.
        reason.setText("风".repeat(100));
        assertEquals(80, reason.length());
        assertEquals("80/80", counter.getText().toString());
        assertTrue(submit.isEnabled());
        reason.setText("");
        assertEquals("0/80", counter.getText().toString());
        assertFalse(submit.isEnabled());

        // The size before sending is the index the new submission will get, so entries recorded by
        // earlier tests do not matter.
        int before = UiWeatherRoutes.feedback.size();
        reason.setText("明天的降雨预报不准");
        ((EditText) activity.findViewById(R.id.edit_info)).setText("13800000000");
        submit.performClick();
        // Only a successful send finishes the screen; the recorded map then holds the feedback and
        // tel fields.
        waitFor(activity::isFinishing);
        Map<String, String> sent = UiWeatherRoutes.feedback.get(before);
        assertEquals("明天的降雨预报不准", sent.get("feedback"));
        assertEquals("13800000000", sent.get("tel"));
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackTheServerFailsIsReportedAndKeptOnScreen() {
        // down is static and shared by every test, so the finally block turns it off again even
        // when an assertion fails.
        UiWeatherRoutes.down = true;
        try {
            // Built without an intent, the screen still opens, and only the reason is filled in.
            FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edit_reason)).setText("明天的降雨预报不准");
            activity.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("提交反馈失败", ShadowToast.getTextOfLatestToast());
            // A failed send leaves the screen open with its text.
            assertFalse(activity.isFinishing());
        } finally {
            UiWeatherRoutes.down = false;
        }
    }

    @Test
    public void theBrowserLoadsTheUrlItIsGivenAndBackGoesBackInThePageFirst() {
        // The page is served by the stub server, so the load can be checked against this exact
        // URL.
        String url = StubServer.url() + "weather_agreement.html";
        ARouter.getInstance().build("/base/h5").withString("url", url).navigation();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, next()).setup();
        WebActivity activity = controller.get();
        WebView web = activity.agentWeb.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The WebView sits two levels below the view cached as rootView.
        assertSame(activity.findCachedView(R.id.rootView), web.getParent().getParent());

        // With history to go back to, the back key goes back once inside the page and leaves the
        // activity open.
        shadowOf(web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Pausing the activity pauses its WebView too.
        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        // The left button finishes the screen whatever the page history is.
        activity.findCachedView(R.id.leftButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
