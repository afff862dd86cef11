/*
 * Tests the user manager's login, refresh and logout through a callback that records each call as
 * text. One-click login should store a token that the server maps to the user's number, store the
 * user info, and call onSuccess once. A failing one-click login starts nothing for one failure
 * code and opens the phone login activity for another. Refresh should pick up the server's VIP
 * flag and notify user listeners once. Logout should call only onFinish and clear the stored
 * token, the user info and the login and VIP state.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanberia.library_uc.uc.PhoneLoginActivity;
import com.lanberia.library_uc.uc.bean.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.storage.MmkvHelper;
import f.q.c.a.callback.UserCallback;
import stub.sdk.SdkStubs;
import stub.server.UserRoutes;

/** One-click login, the session it keeps, refreshing the user and logging out. */
public class UserManagerTest extends UserTestSupport {

    /**
     * Each callback is recorded as text, so a test can compare the whole sequence, and any extra
     * call fails it.
     */
    private final List<String> heard = new ArrayList<>();

    private final UserCallback listener = new UserCallback() {
        @Override
        public void onSuccess(UserBean bean) {
            heard.add("success " + bean.getMobile());
        }

        @Override
        public void onError(String msg) {
            heard.add("error " + msg);
        }

        @Override
        public void onFinish() {
            heard.add("finish");
        }
    };

    @Test
    public void oneClickLoginKeepsTheSessionAndTellsTheListeners() {
        UserManager.getInstance().addAuthListener(listener);
        String mobile = login();
        String token = MmkvHelper.getString("sp_key_uc_token");
        // The stored token must be a session the server holds for the returned number.
        assertEquals(UserRoutes.sessions.get(token), mobile);
        assertTrue(MmkvHelper.getString("sp_key_uc_user_info").contains(mobile));
        assertEquals(List.of("success " + mobile), heard);
    }

    @Test
    public void cancelOnlyClosesAndOtherFailuresOpenTheSmsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Each failure code is set before initAuth runs; with this first code no activity is
        // expected to start.
        SdkStubs.loginFails("700000");
        UserManager.getInstance().initAuth(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Read right after idling: if the first failure had opened a page, this would not be null.
        assertNull(shadowOf(app).getNextStartedActivity());

        // With this second code the phone login activity is expected, and the user is still not
        // logged in.
        SdkStubs.loginFails("600008");
        UserManager.getInstance().initAuth(false);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void refreshReadsTheServersRecordAndLogoutClearsTheSession() {
        String mobile = login();
        List<String> updates = new ArrayList<>();
        // Added after login, so login's own update is not counted.
        UserManager.getInstance().addUserListener(user -> updates.add(user.getMobile()));
        assertFalse(UserManager.getInstance().isVip());

        UserRoutes.setVip(mobile, true);
        UserManager.getInstance().refreshUserInfo();
        waitFor(() -> UserManager.getInstance().isVip());
        // Exactly one update, carrying the refreshed user's number.
        assertEquals(List.of(mobile), updates);

        // Added only now, so login's onSuccess is absent and only logout's calls are compared.
        UserManager.getInstance().addAuthListener(listener);
        UserManager.getInstance().logout();
        assertEquals(List.of("finish"), heard);
        assertNull(MmkvHelper.getString("sp_key_uc_token"));
        assertNull(MmkvHelper.getString("sp_key_uc_user_info"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Logout also clears the VIP flag that the refresh set.
        assertFalse(UserManager.getInstance().isVip());
    }
}
