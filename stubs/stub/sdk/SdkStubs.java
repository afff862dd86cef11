package stub.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Test control shared by the service stand-ins under stubs/ (AMap location, one-click login,
 * Alipay, WeChat, UMeng, push registration ids); it belongs to no SDK. Defaults are what a device
 * with no SIM, no payment and no location fix would get; only a test's own call changes them.
 * <ul>
 * <li>Location: {@link #setLocation}; else the system property {@value #LOCATION_SETTING}
 * ("lat,lng,province,city,district,street", e.g. set by the start command); else AMap answers
 * error {@link #LOCATION_ERROR}.</li>
 * <li>One-click login: {@link #loginToken} (answers 600000 with that token), {@link #loginFails}
 * (e.g. "700000", the user cancels); default {@link #DEFAULT_LOGIN_CODE}, no mobile network.</li>
 * <li>Alipay: {@link #alipayStatus} (e.g. "9000" paid); default "6001", the user leaves unpaid.
 * WeChat never pays: its requests are only kept in {@link #wechatRequests}.</li>
 * <li>UMeng: events and app starts are kept in {@link #umengEvents}, shares in {@link #shares}.</li>
 * </ul>
 */
public final class SdkStubs {

    public static final String LOCATION_SETTING = "weather.location";
    public static final int LOCATION_ERROR = 12;
    public static final String DEFAULT_LOGIN_CODE = "600008";

    public static final List<String> umengEvents = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> shares = Collections.synchronizedList(new ArrayList<>());
    public static final List<Object> wechatRequests = Collections.synchronizedList(new ArrayList<>());

    private static String location;
    private static String loginCode = DEFAULT_LOGIN_CODE, loginToken;
    private static String alipayStatus = "6001";

    private SdkStubs() {
    }

    public static void setLocation(double lat, double lng, String province, String city, String district, String street) {
        location = lat + "," + lng + "," + province + "," + city + "," + district + "," + street;
    }

    /** The six parts of the location the AMap stand-in answers, or null for none. */
    public static String[] location() {
        String value = location != null ? location : System.getProperty(LOCATION_SETTING);
        if (value == null || value.isEmpty()) return null;
        String[] parts = value.split(",", -1);
        return parts.length == 6 ? parts : null;
    }

    public static void loginToken(String token) {
        loginCode = "600000";
        loginToken = token;
    }

    public static void loginFails(String code) {
        loginCode = code;
        loginToken = null;
    }

    public static String loginCode() {
        return loginCode;
    }

    public static String loginTokenValue() {
        return loginToken;
    }

    public static void alipayStatus(String status) {
        alipayStatus = status;
    }

    public static String alipayStatus() {
        return alipayStatus;
    }

    /** This install's push registration id: made once and kept in the app's preferences of that name. */
    public static String regId(Context context, String preferences) {
        SharedPreferences prefs = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        String id = prefs.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("reg_id", id).apply();
        }
        return id;
    }

    public static void reset() {
        location = null;
        loginFails(DEFAULT_LOGIN_CODE);
        alipayStatus = "6001";
        umengEvents.clear();
        shares.clear();
        wechatRequests.clear();
    }
}
