/*
 * Binds one Now onto the six value texts of the weather detail panel. setNow stores the Now, sets
 * dirty bit 0x1 and schedules a rebind, and invalidateAll sets 0x2. executeBindings reads the
 * visibility, feels-like, wind, UV, humidity and pressure values. It passes feels-like, humidity
 * and pressure through TextFormatter.format and writes all six texts whenever either bit is set.
 */
package com.dorromex.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorromex.weather.R;

import app.common.text.format.TextFormatter;

public class LayoutWeatherDetailBindingImpl extends LayoutWeatherDetailBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twelve label and sign views have no binding expression, so they are mapped by id to
        // slots 9 to 20. Slots 0 to 8 hold views tagged for binding, which is why mapBindings is
        // given 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.humidity_label, 9);
        sViewsWithIds.put(R.id.humidity_sign, 10);
        sViewsWithIds.put(R.id.pressure_label, 11);
        sViewsWithIds.put(R.id.pressure_sign, 12);
        sViewsWithIds.put(R.id.fells_like_label, 13);
        sViewsWithIds.put(R.id.fells_like_sign, 14);
        sViewsWithIds.put(R.id.uv_label, 15);
        sViewsWithIds.put(R.id.uv_sign, 16);
        sViewsWithIds.put(R.id.visual_label, 17);
        sViewsWithIds.put(R.id.visual_sign, 18);
        sViewsWithIds.put(R.id.wind_label, 19);
        sViewsWithIds.put(R.id.wind_sign, 20);
    }
    /**
     * mboundView0 and mboundView5 are tagged views with no field in the base class. They are kept
     * here so their binding tags can be cleared in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView5;

    public LayoutWeatherDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private LayoutWeatherDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tag on each view that was found through one.
        this.rootLinearLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.humidityText.setTag(null);
        this.pressureText.setTag(null);
        this.feelsLikeText.setTag(null);
        this.uvText.setTag(null);
        this.visibilityText.setTag(null);
        this.windText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which lies in the 0x3 mask, so the next pass rewrites all six texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false with nothing stored.
        if (9 == variableId) {
            setNow((com.dorromex.weather.net.entry.Now) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Calls made before the next frame merge into one pass, because the bit is ORed in and the
     * pass reads mNow only when it runs.
     */
    @Override
    public void setNow(@Nullable com.dorromex.weather.net.entry.Now Now) {
        this.mNow = Now;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * The local field count is 0, so no observable field ever reports here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets a setNow that runs during this
        // pass get its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dorromex.weather.net.entry.Now now = mNow;
        java.lang.String nowFeelsLike = null;
        android.text.SpannedString nowWindInfo = null;
        java.lang.String nowRayOrNull = null;
        java.lang.String nowPressure = null;
        java.lang.String nowVisibily = null;
        java.lang.String nowFeelsLikeJavaLangStringEmpty = null;
        java.lang.String nowHumidity = null;
        java.lang.String nowHumidityJavaLangStringEmpty = null;
        java.lang.String nowPressureJavaLangStringEmpty = null;

        if ((dirtyFlags & 0x3L) != 0) {

                    // A null Now skips every getter. The UV, visibility and wind texts then
                    // receive null, and the other three receive whatever TextFormatter.format
                    // returns for null.
                    if (now != null) {
                        nowVisibily = now.getVisibily();
                        nowFeelsLike = now.getFeels_like();
                        nowWindInfo = now.getWindInfo();
                        nowRayOrNull = now.getRayOrNull();
                        nowHumidity = now.getHumidity();
                        nowPressure = now.getPressure();
                    }

                    // Feels-like, humidity and pressure go through TextFormatter.format with an
                    // empty string as second argument; UV, visibility and wind are used as read.
                    nowFeelsLikeJavaLangStringEmpty = TextFormatter.format(nowFeelsLike, "");
                    nowHumidityJavaLangStringEmpty = TextFormatter.format(nowHumidity, "");
                    nowPressureJavaLangStringEmpty = TextFormatter.format(nowPressure, "");
        }
        // All six texts are written on every matching pass, including nulls from a missing Now, so
        // values from an earlier Now do not stay on screen.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, nowHumidityJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pressureText, nowPressureJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feelsLikeText, nowFeelsLikeJavaLangStringEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uvText, nowRayOrNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.visibilityText, nowVisibily);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.windText, nowWindInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
