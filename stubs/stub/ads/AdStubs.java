package stub.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test control shared by the ad SDK stand-ins under stubs/ (Pangle, GroMore, GDT, Kuaishou, Baidu,
 * XiaoMan, Sogou); it belongs to no SDK. Every stand-in asks {@link #fills} with the code, slot,
 * position or place id of a load: by default every id fills (a plain ad view, the SDK's own
 * loaded/shown/clicked/closed callbacks); an id a test names with {@link #noFill} (or "*" for all)
 * answers no-fill through the SDK's own error callback, with {@link #NO_FILL_CODE}. An empty id
 * never fills, as with the real SDKs. {@link #reset} restores the default. Answers come
 * asynchronously on the main looper, like the real SDKs'; a splash counts down {@link #SPLASH_MS}
 * and a video plays {@link #VIDEO_MS} before it ends by itself.
 */
public final class AdStubs {

    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MSG = "no fill";
    public static final long SPLASH_MS = 5000;
    public static final long VIDEO_MS = 15000;

    private static final Set<String> NO_FILL = ConcurrentHashMap.newKeySet();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStubs() {
    }

    /** Makes loads of this id (or of every id, for "*") answer no-fill. */
    public static void noFill(String id) {
        NO_FILL.add(id);
    }

    public static void reset() {
        NO_FILL.clear();
    }

    /** True when a load asked for all these ids fills. */
    public static boolean fills(String... ids) {
        if (NO_FILL.contains("*")) return false;
        for (String id : ids) {
            if (id == null || id.isEmpty() || NO_FILL.contains(id)) return false;
        }
        return true;
    }

    /** Runs one of the two answers of a load on the main looper. */
    public static void answer(boolean fill, Runnable filled, Runnable noFill) {
        post(fill ? filled : noFill);
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }
}
