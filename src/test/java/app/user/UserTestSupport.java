package app.user;

import static org.junit.Assert.assertTrue;

import org.junit.Before;

import f.q.c.a.pay.PayManager;
import stub.sdk.SdkStubs;
import stub.server.UserRoutes;
import testsupport.AppTestBase;

/** Starts each user-centre test signed out, with a fresh server and stand-ins. */
public abstract class UserTestSupport extends AppTestBase {

    @Before
    public void resetUserCentre() {
        PayManager.instance = null;
    }

    /** Signs in through the one-click login as the carrier's number; returns that number. */
    public static String login() {
        SdkStubs.loginToken("carrier-token");
        UserManager.getInstance().initAuth(false);
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertTrue(UserRoutes.users.containsKey(UserRoutes.carrierMobile));
        return UserRoutes.carrierMobile;
    }
}
