/*
 * Picks an ad loader by exact type name; float ads always get a FloatAdFactory, and any unknown
 * name gives null.
 */
package app.ads;

import android.text.TextUtils;

import ad.AdInstance;
import ad.core.AdLoader;
import app.ads.floatad.FloatAdFactory;
import ad.interstitial.AdSourceFactory;
import app.ads.nativead.NativeAdFactory;
import ad.splash.provider.SplashAdFactory;
import ad.baidu.BaiduAdFactory;

public class AdTypeFactory extends AdInstance {

    @Override
    public AdLoader createFloatFactory() {

        return new FloatAdFactory();
    }

    @Override
    public AdLoader createFactory(String type) {

        AdLoader factory = null;
        // TextUtils.equals accepts null, so a null type matches no branch and the method returns
        // null; for example "table" yields an AdSourceFactory and "text" a BaiduAdFactory.
        if (TextUtils.equals("splash", type)) {//开屏

            factory = new SplashAdFactory();
        } else if (TextUtils.equals("table", type)) {//插屏

            factory = new AdSourceFactory();
        } else if (TextUtils.equals("template", type)) {//模板广告

            factory = new NativeAdFactory();
        } else if (TextUtils.equals("text", type)) {

            factory = new BaiduAdFactory();
        }

        return factory;
    }
}
