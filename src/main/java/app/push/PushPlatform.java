package app.push;

import org.json.JSONObject;

import app.storage.MmkvHelper;

/**
 * The registration ids the push platforms handed out, one per platform ("xiaomi").
 */
public class PushPlatform {

    public static final String[] PLATFORMS = {"xiaomi"};

    public static void saveRegId(String platform, String regId) {
        MmkvHelper.putString("kv_key_push_reg_id_" + platform, regId);
    }

    public static String getRegId(String platform) {
        return MmkvHelper.getString("kv_key_push_reg_id_" + platform);
    }

    /** The saved ids as {platform: regId}; empty when no platform has registered. */
    public static JSONObject getRegIds() {
        JSONObject ids = new JSONObject();
        for (String platform : PLATFORMS) {
            String regId = getRegId(platform);
            if (regId != null && !regId.isEmpty()) {
                try {
                    ids.put(platform, regId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ids;
    }
}
