package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/** Robolectric tests of the app: WeatherApp from the manifest, the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** ARouter keeps the context of the first test's application; point it at this test's. */
    @Before
    public void pointRouterAtThisApp() throws Exception {
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
    }

    /** UserManager caches the signed-in user in memory; each test starts signed out. */
    @Before
    public void forgetSignedInUser() {
        app.user.UserManager.instance = null;
    }

    /** Runs the main looper until the condition holds; answers from the server arrive on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
