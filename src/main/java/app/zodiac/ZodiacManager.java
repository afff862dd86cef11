/*
 * Holds a lazily created singleton with the twelve zodiac signs, keyed "1" to "12" and filled by
 * loadZodiacs in the constructor. It also stores the user's chosen key in MMKV. getZodiac returns
 * null for a null or unknown key. getSavedTag returns "1" when nothing has been saved.
 */
package app.zodiac;

import java.util.HashMap;
import java.util.Map;

import app.storage.MmkvHelper;

/**
 * 星座。
 */
public class ZodiacManager {

    public static volatile ZodiacManager zodiacManager;

    public Map<String, ZodiacSign> zodiacMap = new HashMap<>();

    public ZodiacManager() {
        loadZodiacs();
    }

    public static ZodiacManager getInstance() {
        if (zodiacManager == null) {
            synchronized (ZodiacManager.class) {
                if (zodiacManager == null) {
                    zodiacManager = new ZodiacManager();
                }
            }
        }
        return zodiacManager;
    }

    public ZodiacSign getZodiac(String key) {
        if (zodiacMap == null || key == null) {
            return null;
        }
        return zodiacMap.get(key);
    }

    public String getSavedTag() {
        return MmkvHelper.getStringWithDefault("sp_key_constellation_tag_v3", "1");
    }

    /**
     * Uses put, so calling it again overwrites the same twelve entries instead of adding
     * duplicates.
     */
    public final void loadZodiacs() {
        if (zodiacMap == null) {
            return;
        }
        zodiacMap.put("1", new ZodiacSign("1", "白羊座", "3.21", "4.19"));
        zodiacMap.put("2", new ZodiacSign("2", "金牛座", "4.20", "5.20"));
        zodiacMap.put("3", new ZodiacSign("3", "双子座", "5.21", "6.21"));
        zodiacMap.put("4", new ZodiacSign("4", "巨蟹座", "6.22", "7.22"));
        zodiacMap.put("5", new ZodiacSign("5", "狮子座", "7.23", "8.22"));
        zodiacMap.put("6", new ZodiacSign("6", "处女座", "8.23", "9.22"));
        zodiacMap.put("7", new ZodiacSign("7", "天秤座", "9.23", "10.23"));
        zodiacMap.put("8", new ZodiacSign("8", "天蝎座", "10.24", "11.21"));
        zodiacMap.put("9", new ZodiacSign("9", "射手座", "11.22", "12.21"));
        // This range crosses the new year, so its start date comes later in the year than its end
        // date. Code that compares month.day ranges has to handle this wrap.
        zodiacMap.put("10", new ZodiacSign("10", "摩羯座", "12.22", "1.19"));
        zodiacMap.put("11", new ZodiacSign("11", "水瓶座", "1.20", "2.18"));
        zodiacMap.put("12", new ZodiacSign("12", "双鱼座", "2.19", "3.20"));
    }

    /**
     * Stores any non-null string, including an empty one or a key that is not in the map.
     */
    public void saveTag(String tagId) {
        if (tagId == null) {
            return;
        }
        MmkvHelper.putString("sp_key_constellation_tag_v3", tagId);
    }
}
