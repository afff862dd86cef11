/*
 * Stores and reads a single wish name in MMKV under a fixed key. Null or empty names are ignored,
 * so an earlier name stays, and reads default to an empty string.
 */
package app.wish;

import android.text.TextUtils;

import app.storage.MmkvHelper;

public class WishStorage {

    public static void saveWishName(String value) {
        if (!TextUtils.isEmpty(value)) {
            MmkvHelper.putString("wish_name", value);
        }
    }

    public static String getWishName() {
        return MmkvHelper.getStringWithDefault("wish_name", "");
    }
}
