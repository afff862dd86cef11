/*
 * Drives PhoneLoginActivity against the test server's user routes. open() fills in a fixed mobile
 * number, submit() types a code and presses login, and message() reads the status line where the
 * page shows server replies. Codes are read back with UserRoutes.lastCode, so a right and a wrong
 * code can be chosen without knowing how codes are made. Main-looper time is advanced by hand to
 * step the resend countdown.
 */
package com.lanberia.library_uc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.weather.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.user.UserManager;
import app.user.UserTestSupport;
import stub.server.UserRoutes;

/** The SMS login page: the code, its 60 s countdown, a wrong code, the login and the VIP page. */
public class PhoneLoginActivityTest extends UserTestSupport {

    private static final String MOBILE = "13912345678";

    private PhoneLoginActivity page;

    private void open() {
        page = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.uc_mobile_input)).setText(MOBILE);
    }

    private TextView message() {
        return page.findViewById(R.id.uc_message);
    }

    private void submit(String code) {
        ((EditText) page.findViewById(R.id.uc_code_input)).setText(code);
        page.findViewById(R.id.uc_submit).performClick();
    }

    @Test
    public void theCodeCountsDownAndLogsIn() {
        open();
        Button send = page.findViewById(R.id.uc_send_code);
        send.performClick();
        // The button state is checked only once the confirmation shows, so the send has completed.
        waitFor(() -> "验证码已发送".contentEquals(message().getText()));
        assertFalse(send.isEnabled());
        assertEquals("60s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 of the 60 seconds, the label is compared as doubles with a tolerance of 1, so
        // 29s, 30s or 31s all pass.
        assertEquals(30, Integer.parseInt(send.getText().toString().replace("s", "")), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Another 30 seconds ends the 60 s countdown, which enables the button again.
        assertTrue(send.isEnabled());

        String code = UserRoutes.lastCode(MOBILE);
        // Picks a code sure to differ from the real one: 000000, or 111111 if 000000 is the real
        // code.
        submit(code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".contentEquals(message().getText()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        // The send is clicked again. The disabled button shows it went out before lastCode is read
        // for the real login.
        send.performClick();
        waitFor(() -> !send.isEnabled());
        submit(UserRoutes.lastCode(MOBILE));
        waitFor(() -> page.isFinishing());
        assertEquals(MOBILE, UserManager.getInstance().getUserInfo().getMobile());
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongNumberGetsTheServersMessage() {
        open();
        ((EditText) page.findViewById(R.id.uc_mobile_input)).setText("123");
        page.findViewById(R.id.uc_send_code).performClick();
        waitFor(() -> "手机号格式错误".contentEquals(message().getText()));
    }

    @Test
    public void aLoginThatNeedsVipLeadsANonVipUserToTheVipPage() {
        // With nobody logged in, initAuth(true) opens the login page once the looper runs. The
        // same call is what later sends this non-VIP user on to the VIP page.
        UserManager.getInstance().initAuth(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), started.getComponent().getClassName());

        open();
        page.findViewById(R.id.uc_send_code).performClick();
        // lastCode stays null until the send reaches the server, so it is awaited before
        // submitting.
        waitFor(() -> UserRoutes.lastCode(MOBILE) != null);
        submit(UserRoutes.lastCode(MOBILE));
        waitFor(() -> page.isFinishing());
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), started.getComponent().getClassName());
    }
}
