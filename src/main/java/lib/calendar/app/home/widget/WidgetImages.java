/*
 * Maps a widget type number to the resource of its preview image: 1000 and 1001 are weather
 * previews, 2000 and 2001 lunar, and 2002 solar. Any other number gives 0.
 */
package lib.calendar.app.home.widget;

import com.dorromex.weather.R;

/**
 * 桌面组件预览图，按组件类型编号
 */
public class WidgetImages {

    public static int getPreview(int widget) {
        switch (widget) {
            case 1000:
                return R.mipmap.widget_preview_weather_41;
            case 1001:
                return R.mipmap.widget_preview_weather_42;
            case 2000:
                return R.mipmap.widget_preview_lunar_22;
            case 2001:
                return R.mipmap.widget_preview_lunar_42;
            case 2002:
                return R.mipmap.widget_preview_solar_42;
            // Android never assigns 0 as a resource id, so callers can test for it as "no
            // preview".
            default:
                return 0;
        }
    }
}
