/*
 * Maps a solar-term name in Chinese to Android drawable resource ids: either one of four seasonal
 * backgrounds or a per-term icon. Both methods match the exact string through a switch, and both
 * return 0 for null input. They differ on names outside the 24 cases: the background falls back to
 * spring, while the icon stays 0.
 */
package app.solarterm;

import com.dorromex.weather.R;

/**
 * @desc 节气
 */
public class SolarTerms {
    public static int getSeasonBackground(String jieqi) {
        // A switch on a null String throws NullPointerException, so null is handled first; 0 is
        // never a valid resource id.
        if (jieqi == null) {
            return 0;
        }

        // Starting from spring means an unrecognised name still gets a background instead of 0.
        int backGround = R.mipmap.bg_solar_spring;
        // Matching uses String.equals, so only these exact strings match; 小雪, for example, hits
        // the winter group and returns bg_solar_winter.
        switch (jieqi) {
            case "立春":
            case "雨水":
            case "惊蛰":
            case "春分":
            case "清明":
            case "谷雨": {
                backGround = R.mipmap.bg_solar_spring;
                break;
            }
            case "立夏":
            case "小满":
            case "芒种":
            case "夏至":
            case "小暑":
            case "大暑": {
                backGround = R.mipmap.bg_solar_summer;
                break;
            }
            case "立秋":
            case "处暑":
            case "白露":
            case "秋分":
            case "寒露":
            case "霜降": {
                backGround = R.mipmap.bg_solar_autumn;
                break;
            }
            case "立冬":
            case "小雪":
            case "大雪":
            case "冬至":
            case "小寒":
            case "大寒": {
                backGround = R.mipmap.bg_solar_winter;
                break;
            }
        }
        return backGround;
    }

    /**
     * Returns 0 for null and for any name outside the 24 terms, so callers can test for 0 before
     * setting an image.
     */
    public static int getSolarTermIcon(String jieqi) {
        if (jieqi == null) {
            return 0;
        }
        int res = 0;
        // Each case sets res and breaks, so exactly one icon is chosen; 清明, for example, returns
        // ic_solar_qingming.
        switch (jieqi) {
            case "立春":
                res = R.mipmap.ic_solar_lichun;
                break;
            case "雨水":
                res = R.mipmap.ic_solar_yushui;
                break;
            case "惊蛰":
                res = R.mipmap.ic_solar_jingzhe;
                break;
            case "春分":
                res = R.mipmap.ic_solar_chunfen;
                break;
            case "清明":
                res = R.mipmap.ic_solar_qingming;
                break;
            case "谷雨":
                res = R.mipmap.ic_solar_guyu;
                break;
            case "立夏":
                res = R.mipmap.ic_solar_lixia;
                break;
            case "小满":
                res = R.mipmap.ic_solar_xiaoman;
                break;
            case "芒种":
                res = R.mipmap.ic_solar_mangzhong;
                break;
            case "夏至":
                res = R.mipmap.ic_solar_xiazhi;
                break;
            case "小暑":
                res = R.mipmap.ic_solar_xiaoshu;
                break;
            case "大暑":
                res = R.mipmap.ic_solar_dashu;
                break;
            case "立秋":
                res = R.mipmap.ic_solar_liqiu;
                break;
            case "处暑":
                res = R.mipmap.ic_solar_chushu;
                break;
            case "白露":
                res = R.mipmap.ic_solar_bailu;
                break;
            case "秋分":
                res = R.mipmap.ic_solar_qiufen;
                break;
            case "寒露":
                res = R.mipmap.ic_solar_hanlu;
                break;
            case "霜降":
                res = R.mipmap.ic_solar_shuangjiang;
                break;
            case "立冬":
                res = R.mipmap.ic_solar_lidong;
                break;
            case "小雪":
                res = R.mipmap.ic_solar_xiaoxue;
                break;
            case "大雪":
                res = R.mipmap.ic_solar_daxue;
                break;
            case "冬至":
                res = R.mipmap.ic_solar_dongzhi;
                break;
            case "小寒":
                res = R.mipmap.ic_solar_xiaohan;
                break;
            case "大寒":
                res = R.mipmap.ic_solar_dahan;
                break;
        }
        // res is still 0 here when no case matched.
        return res;
    }

}
