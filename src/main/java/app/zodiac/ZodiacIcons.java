/*
 * Maps a zodiac key from "1" to "12" to a drawable resource id, using the same keys as
 * ZodiacManager. There are two parallel icon sets. A null or unknown key falls back to the key "1"
 * icon of the chosen set.
 */
package app.zodiac;

import com.dorromex.weather.R;

/**
 * 星座图标工具
 */
public class ZodiacIcons {

    /**
     * Returns the ic_x_ icon set. For example, key "10" gives ic_x_10_mojie, while "0", "13" or "
     * 1" gives ic_x_1_baiyang, because matching is exact on the string.
     */
    public static int getZodiacIcon(String key) {
        // This guard is needed because a switch on a null String throws a NullPointerException.
        if (key == null) return R.mipmap.ic_x_1_baiyang;
        switch (key) {
            case "1":
                return R.mipmap.ic_x_1_baiyang;
            case "2":
                return R.mipmap.ic_x_2_jinniu;
            case "3":
                return R.mipmap.ic_x_3_shuangzi;
            case "4":
                return R.mipmap.ic_x_4_juxie;
            case "5":
                return R.mipmap.ic_x_5_shizi;
            case "6":
                return R.mipmap.ic_x_6_chunv;
            case "7":
                return R.mipmap.ic_x_7_tiancheng;
            case "8":
                return R.mipmap.ic_x_8_tianxie;
            case "9":
                return R.mipmap.ic_x_9_sheshou;
            case "10":
                return R.mipmap.ic_x_10_mojie;
            case "11":
                return R.mipmap.ic_x_11_shuiping;
            case "12":
                return R.mipmap.ic_x_12_shuangyu;
            default:
                return R.mipmap.ic_x_1_baiyang;
        }
    }

    /**
     * Uses the same key mapping as getZodiacIcon but returns the ic_x1_ resources. Both switches
     * list the same twelve keys and the same default, so a key added to one belongs in the other.
     */
    public static int getZodiacIconAlt(String key) {
        if (key == null) return R.mipmap.ic_x1_1_baiyang;
        switch (key) {
            case "1":
                return R.mipmap.ic_x1_1_baiyang;
            case "2":
                return R.mipmap.ic_x1_2_jinniu;
            case "3":
                return R.mipmap.ic_x1_3_shuangzi;
            case "4":
                return R.mipmap.ic_x1_4_juxie;
            case "5":
                return R.mipmap.ic_x1_5_shizi;
            case "6":
                return R.mipmap.ic_x1_6_chunv;
            case "7":
                return R.mipmap.ic_x1_7_tiancheng;
            case "8":
                return R.mipmap.ic_x1_8_tianxie;
            case "9":
                return R.mipmap.ic_x1_9_sheshou;
            case "10":
                return R.mipmap.ic_x1_10_mojie;
            case "11":
                return R.mipmap.ic_x1_11_shuiping;
            case "12":
                return R.mipmap.ic_x1_12_shuangyu;
            default:
                return R.mipmap.ic_x1_1_baiyang;
        }
    }
}
