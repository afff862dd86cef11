/*
 * Page transformer for a ViewPager in which the parameter named alpha is the page's position.
 * Pages at or left of the center stay unchanged, pages to the right fade, shrink toward 0.9 and
 * shift back, and pages outside -1 to 1 become fully transparent.
 */
package com.dorromex.weather.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float alpha) {
        int width = view.getWidth();
        // This covers positions from -1 to 1. Anything beyond only gets alpha 0, and its other
        // properties keep their last values.
        if (!((double)alpha < -1.0) && (double)alpha <= 1.0) {
            if ((double)alpha <= 0.0) {
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            } else {
                view.setAlpha(1.0f - alpha);
                // Shifts the page back by position times width. For example, at position 0.5 a 400
                // px page moves -200 px, fades to 0.5 alpha and scales to 0.95.
                view.setTranslationX((float)width * -alpha);
                // Scales between 0.9 and 1.0.
                float scale = (1.0f - Math.abs(alpha)) * 0.100000024f + 0.9f;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        } else {
            view.setAlpha(0.0f);
        }
    }
}
