/*
 * Maps an integer weather code plus a day/night flag to visual resources: a static background
 * mipmap, a looping Lottie background animation loaded from the app's assets, or a small weather
 * icon. It also builds a filled rectangle drawable with rounded corners. All methods are static
 * and share no state, so they can be called in any order. The image and animation methods test the
 * same codes and fall back to the same clear resources, so a code added or changed in one should
 * be matched in the other to keep still and animated backgrounds in step. Errors are caught and
 * printed, never thrown to the caller.
 */
package app.weather.aqi;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.dorromex.weather.R;

/**
 * Holds only static methods and declares no fields, so no instance state exists.
 */
public class WeatherBackground {

    /**
     * 设置静态天气背景图
     * @param imageView 背景图片视图
     * @param weatherCode 天气类型代码
     * @param isNight 是否为夜间
     */
    public static void setWeatherImage(ImageView imageView, int weatherCode, boolean isNight) {
        // A null imageView makes setImageResource throw a NullPointerException, which the catch
        // below prints; the method then returns normally, so callers get no signal that nothing
        // was shown.
        try {
            // Every branch of the chain assigns this, so it is always set before use; each pair of
            // mipmap names differs only in the _day or _night suffix chosen by isNight.
            int resourceId;
            
            // 根据天气类型和日/夜选择对应的图片
            if (weatherCode == 0) {
                // Codes 0 and 1 select the same clear pair, so day or night for the background
                // comes from isNight alone, not from which of the two codes is passed.
                resourceId = isNight ? R.mipmap.w_bg_b_clear_night : R.mipmap.w_bg_b_clear_day;
            } else if (weatherCode == 1) {
                resourceId = isNight ? R.mipmap.w_bg_b_clear_night : R.mipmap.w_bg_b_clear_day;
            } else if (weatherCode == 3) {
                // Codes 3 and 4 likewise share one cloudy pair.
                resourceId = isNight ? R.mipmap.w_bg_b_cloudy_night : R.mipmap.w_bg_b_cloudy_day;
            } else if (weatherCode == 4) {
                resourceId = isNight ? R.mipmap.w_bg_b_cloudy_night : R.mipmap.w_bg_b_cloudy_day;
            } else if (weatherCode == 5) {
                resourceId = isNight ? R.mipmap.w_bg_b_shade_night: R.mipmap.w_bg_b_shade_day;
            } else if (weatherCode == 25) {
                // Codes 25, 26 and 27 pick the light, moderate and heavy haze pairs in that order;
                // every test is an equality on a distinct value, so reordering the chain would not
                // change any result.
                resourceId = isNight ? R.mipmap.w_bg_b_light_haze_night : R.mipmap.w_bg_b_light_haze_day;
            } else if (weatherCode == 26) {
                resourceId = isNight ? R.mipmap.w_bg_b_moderate_haze_night : R.mipmap.w_bg_b_moderate_haze_day;
            } else if (weatherCode == 27) {
                resourceId = isNight ? R.mipmap.w_bg_b_heavy_haze_night : R.mipmap.w_bg_b_heavy_haze_day;
            } else if (weatherCode == 9) {
                // Codes 9 through 12 step through light, moderate, heavy and storm rain, and 15
                // through 18 do the same for snow further down; codes 13 and 14 are not tested and
                // fall to the clear default.
                resourceId = isNight ? R.mipmap.w_bg_b_light_rain_night : R.mipmap.w_bg_b_light_rain_day;
            } else if (weatherCode == 10) {
                resourceId = isNight ? R.mipmap.w_bg_b_moderate_rain_night : R.mipmap.w_bg_b_moderate_rain_day;
            } else if (weatherCode == 11) {
                resourceId = isNight ? R.mipmap.w_bg_b_heavy_rain_night : R.mipmap.w_bg_b_heavy_rain_day;
            } else if (weatherCode == 12) {
                resourceId = isNight ? R.mipmap.w_bg_b_storm_rain_night : R.mipmap.w_bg_b_storm_rain_day;
            } else if (weatherCode == 22) {
                resourceId = isNight ? R.mipmap.w_bg_b_fog_night : R.mipmap.w_bg_b_fog_day;
            } else if (weatherCode == 15) {
                resourceId = isNight ? R.mipmap.w_bg_b_light_snow_night : R.mipmap.w_bg_b_light_snow_day;
            } else if (weatherCode == 16) {
                resourceId = isNight ? R.mipmap.w_bg_b_moderate_snow_night : R.mipmap.w_bg_b_moderate_snow_day;
            } else if (weatherCode == 17) {
                resourceId = isNight ? R.mipmap.w_bg_b_heavy_snow_night : R.mipmap.w_bg_b_heavy_snow_day;
            } else if (weatherCode == 18) {
                resourceId = isNight ? R.mipmap.w_bg_b_storm_snow_night : R.mipmap.w_bg_b_storm_snow_day;
            } else if (weatherCode == 19) {
                resourceId = isNight ? R.mipmap.w_bg_b_dust_night : R.mipmap.w_bg_b_dust_day;
            } else if (weatherCode == 20) {
                resourceId = isNight ? R.mipmap.w_bg_b_sand_night : R.mipmap.w_bg_b_sand_day;
            } else if (weatherCode == 24) {
                resourceId = isNight ? R.mipmap.w_bg_b_wind_night : R.mipmap.w_bg_b_wind_day;
            } else {
                // 默认使用晴天图片
                resourceId = isNight ? R.mipmap.w_bg_b_clear_night : R.mipmap.w_bg_b_clear_day;
            }
            
            // Example: an unlisted code such as 2 with isNight true leaves w_bg_b_clear_night in
            // resourceId, so an unknown code still shows a background instead of leaving the view
            // blank.
            imageView.setImageResource(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放天气背景动画
     * @param animationView Lottie动画视图
     * @param weatherCode 天气类型代码
     * @param isNight 是否为夜间
     */
    public static void playWeatherAnimation(LottieAnimationView animationView, int weatherCode, boolean isNight) {
        // The explicit null check returns quietly, so a missing view prints nothing, unlike
        // setWeatherImage, where the same case ends in the catch.
        if (animationView == null) {
            return;
        }

        // Each branch sets an animation JSON and its images folder under the weatherbg asset
        // directory, both inside one <name>_<day|night> folder whose name mirrors the w_bg_b_
        // mipmap names in setWeatherImage; supporting a new code therefore needs a matching asset
        // folder holding data.json and an images subfolder.
        try {
            // 根据天气类型和日/夜选择对应的动画
            if (weatherCode == 0) {
                if (isNight) {
                    // setAnimation takes a path relative to the assets root, and
                    // setImageAssetsFolder tells Lottie where to look for the bitmaps the JSON
                    // refers to, so both paths must point into the same folder or those images
                    // will not be found.
                    animationView.setAnimation("weatherbg"+"/clear_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/clear_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_day/images");
                }
            } else if (weatherCode == 1) {
                if (isNight) {
                    // Code 1 reuses the clear folders exactly as code 0 does.
                    animationView.setAnimation("weatherbg"+"/clear_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/clear_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_day/images");
                }
            } else if (weatherCode == 3) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/cloudy_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/cloudy_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/cloudy_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/cloudy_day/images");
                }
            } else if (weatherCode == 4) {
                if (isNight) {
                    // Code 4 reuses the cloudy folders exactly as code 3 does.
                    animationView.setAnimation("weatherbg"+"/cloudy_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/cloudy_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/cloudy_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/cloudy_day/images");
                }
            } else if (weatherCode == 5) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/shade_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/shade_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/shade_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/shade_day/images");
                }
            }
       else if (weatherCode == 25) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/light_haze_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_haze_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/light_haze_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_haze_day/images");
                }
            } else if (weatherCode == 26) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/moderate_haze_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_haze_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/moderate_haze_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_haze_day/images");
                }
            } else if (weatherCode == 27) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/heavy_haze_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_haze_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/heavy_haze_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_haze_day/images");
                }
            } else if (weatherCode == 9) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/light_rain_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_rain_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/light_rain_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_rain_day/images");
                }
            } else if (weatherCode == 10) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/moderate_rain_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_rain_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/moderate_rain_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_rain_day/images");
                }
            } else if (weatherCode == 11) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/heavy_rain_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_rain_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/heavy_rain_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_rain_day/images");
                }
            } else if (weatherCode == 12) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/storm_rain_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/storm_rain_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/storm_rain_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/storm_rain_day/images");
                }
            } else if (weatherCode == 22) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/fog_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/fog_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/fog_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/fog_day/images");
                }
            } else if (weatherCode == 15) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/light_snow_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_snow_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/light_snow_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/light_snow_day/images");
                }
            } else if (weatherCode == 16) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/moderate_snow_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_snow_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/moderate_snow_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/moderate_snow_day/images");
                }
            } else if (weatherCode == 17) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/heavy_snow_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_snow_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/heavy_snow_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/heavy_snow_day/images");
                }
            } else if (weatherCode == 18) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/storm_snow_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/storm_snow_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/storm_snow_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/storm_snow_day/images");
                }
            } else if (weatherCode == 19) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/dust_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/dust_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/dust_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/dust_day/images");
                }
            } else if (weatherCode == 20) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/sand_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/sand_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/sand_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/sand_day/images");
                }
            } else if (weatherCode == 24) {
                if (isNight) {
                    animationView.setAnimation("weatherbg"+"/wind_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/wind_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/wind_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/wind_day/images");
                }
            } else {
                // 默认使用晴天动画
                if (isNight) {
                    // Example: an unlisted code such as 7 ends here, and with isNight false the
                    // view loads weatherbg/clear_day/data.json.
                    animationView.setAnimation("weatherbg"+"/clear_night/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_night/images");
                } else {
                    animationView.setAnimation("weatherbg"+"/clear_day/data.json");
                    animationView.setImageAssetsFolder("weatherbg"+"/clear_day/images");
                }
            }
            
        // 设置其他属性，-1 表示无限循环
        animationView.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY, set just above, stretches the animation to the view's bounds without keeping its
        // aspect ratio, so the background fills the whole view at any size.
        animationView.setRepeatCount(-1);
        
        // 忽略加载失败，然后开始播放
        animationView.setFailureListener(new LottieListener<Throwable>() {
            // The empty listener replaces Lottie's default failure listener, so a composition that
            // fails to load is discarded with no log and no callback; because assets load
            // asynchronously, such errors arrive here rather than in the catch below.
            @Override
            public void onResult(Throwable result) {
            }
        });
        // Called right after setAnimation; Lottie starts playback once the composition is ready,
        // and with a repeat count of -1 it loops until stopped.
        animationView.playAnimation();
            
        } catch (Exception e) {
            // Only exceptions thrown synchronously by the setters or by playAnimation reach here;
            // they are printed and the method returns normally.
            e.printStackTrace();
        }
    }


        /**
     * 根据天气代码获取对应的天气图标资源ID
     * @param weatherCode 天气代码
     * @return 对应的图标资源ID
     */
    public static int getWeatherIcon(int weatherCode) {
        // Starts at w_default, which the final else also assigns, so any unlisted code returns
        // w_default either way.
        int iconResId = R.mipmap.w_default;
        
        // There is no isNight parameter here; only the first four codes pick between w_d_ and w_n_
        // resources, and the choice comes from the code itself.
        if (weatherCode == 0) {
            iconResId = R.mipmap.w_d_clear;
        } else if (weatherCode == 1) {
            // Code 1 returns w_n_clear while both background methods treat 0 and 1 alike, so the
            // icon is the only output that differs between these two codes.
            iconResId = R.mipmap.w_n_clear;
        } else if (weatherCode == 3) {
            iconResId = R.mipmap.w_d_cloudy;
        } else if (weatherCode == 4) {
            // Code 4 returns w_n_cloudy; every later code maps to a w_d_ resource whatever the
            // time of day.
            iconResId = R.mipmap.w_n_cloudy;
        } else if (weatherCode == 5) {
            iconResId = R.mipmap.w_d_shade;
        } else if (weatherCode == 25) {
            iconResId = R.mipmap.w_d_light_haze;
        } else if (weatherCode == 26) {
            iconResId = R.mipmap.w_d_moderate_haze;
        } else if (weatherCode == 27) {
            iconResId = R.mipmap.w_d_heavy_haze;
        } else if (weatherCode == 9) {
            iconResId = R.mipmap.w_d_light_rain;
        } else if (weatherCode == 10) {
            iconResId = R.mipmap.w_d_moderate_rain;
        } else if (weatherCode == 11) {
            iconResId = R.mipmap.w_d_heavy_rain;
        } else if (weatherCode == 12) {
            iconResId = R.mipmap.w_d_storm_rain;
        } else if (weatherCode == 22) {
            iconResId = R.mipmap.w_d_fog;
        } else if (weatherCode == 15) {
            iconResId = R.mipmap.w_d_light_snow;
        } else if (weatherCode == 16) {
            iconResId = R.mipmap.w_d_moderate_snow;
        } else if (weatherCode == 17) {
            iconResId = R.mipmap.w_d_heavy_snow;
        } else if (weatherCode == 18) {
            iconResId = R.mipmap.w_d_storm_snow;
        } else if (weatherCode == 19) {
            iconResId = R.mipmap.w_d_dust;
        } else if (weatherCode == 20) {
            iconResId = R.mipmap.w_d_sand;
        } else if (weatherCode == 24) {
            iconResId = R.mipmap.w_d_wind;
        } else {
            iconResId = R.mipmap.w_default;
        }
        
        // Example: getWeatherIcon(11) returns R.mipmap.w_d_heavy_rain and getWeatherIcon(2)
        // returns R.mipmap.w_default; the result is a resource ID, never zero, for the caller to
        // set on a view.
        return iconResId;
    }

        /**
     * 创建带圆角的背景Drawable
     * @return 带圆角的GradientDrawable对象
     */
    public static GradientDrawable createRoundedBackground(String backgroudColor) {
        // Created before the try so that a drawable still exists to return when color parsing
        // fails.
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor accepts strings such as "#RRGGBB", "#AARRGGBB" or a few color names; a
        // string it cannot parse throws, and the catch below prints the error. Example:
        // "#80000000" gives a semi-transparent black fill.
        try {
            // 设置形状为矩形
            drawable.setShape(GradientDrawable.RECTANGLE);

            // 设置背景色
            drawable.setColor(Color.parseColor(backgroudColor));

            // 设置圆角 5px
            float radius = 5f;
            // Reached only if parseColor succeeded; after a parse failure the drawable keeps its
            // rectangle shape but has neither a fill color nor rounded corners. The radius is in
            // pixels, not dp, and applies to all four corners, so the same 5 px corner looks
            // smaller on denser screens.
            drawable.setCornerRadius(radius);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Never null: the caller always gets a drawable, possibly unfilled and unrounded, so it
        // can be set as a background without a null check.
        return drawable;
    }
}
