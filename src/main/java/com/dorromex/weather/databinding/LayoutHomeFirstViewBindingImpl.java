/*
 * Binds one WeatherDetail onto the home screen's first card. A setter stores the detail and marks
 * it dirty, and the data binding runtime later calls executeBindings. That pass reads the current
 * conditions and the first two entries of the weather list, then writes them into text views, two
 * image views and two day views. A dirty-flag word, read and written under the object lock, links
 * the steps: bit 0x1 means the detail changed and bit 0x2 means a full refresh. Either bit
 * triggers the whole update.
 */
package com.dorromex.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.Now;
import com.dorromex.weather.net.entry.WeatherDetail;

import app.weather.ui.icon.IconResolver;

public class LayoutHomeFirstViewBindingImpl extends LayoutHomeFirstViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the layout ids of the six views that have no binding expression to slots 11 to 16
        // of the array that mapBindings fills. Slots 0 to 10 come from views tagged for binding in
        // the layout, so the two ranges stay apart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tomorrow_ad_view, 11);
        sViewsWithIds.put(R.id.pm_ad_view, 12);
        sViewsWithIds.put(R.id.day_pm25_ad_view, 13);
        sViewsWithIds.put(R.id.pm_top_ad_view, 14);
        sViewsWithIds.put(R.id.tomorrow_top_ad_view, 15);
        sViewsWithIds.put(R.id.day_pm25_top_ad_view, 16);
    }

    public LayoutHomeFirstViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the slot array: the largest slot index used here, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private LayoutHomeFirstViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. Each cast pulls a view from its slot, so each slot
        // number must match the view type the layout puts there.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.dorromex.weather.widget.HomeAdView) bindings[14]
            , (com.dorromex.weather.widget.HomeAdView) bindings[12]
            , (com.dorromex.weather.widget.HomeAdView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.dorromex.weather.widget.CommDayView) bindings[9]
            , (com.dorromex.weather.widget.CommDayView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, now that mapping is
        // done.
        this.weatherIcon.setTag(null);
        this.temperatureText.setTag(null);
        this.secondaryLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.todayView.setTag(null);
        this.tomorrowView.setTag(null);
        this.windText.setTag(null);
        this.weatherImage.setTag(null);
        this.humidityText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Starts the first full bind, so the views are filled even before any detail is set.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the full-refresh bit 0x2 and schedules a rebind. Because 0x2
     * falls inside the 0x3 mask that executeBindings tests, every bound view is rewritten on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, from a setter or invalidateAll until
     * executeBindings zeroes the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is accepted and routed to setWeatherDetail. A value that is not a
     * WeatherDetail makes the cast throw ClassCastException, and any other id returns false
     * without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setWeatherDetail((WeatherDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the detail, sets bit 0x1 under the lock, notifies listeners of property 13 and
     * schedules a rebind. Several calls before the next frame merge into one pass, because the bit
     * is only ORed in and the pass reads the latest stored detail.
     */
    @Override
    public void setWeatherDetail(@Nullable WeatherDetail WeatherDetail) {
        this.todayDetail = WeatherDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change is ever handled here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Computes every value first and then writes them into the views, each step only when bit 0x1
     * or 0x2 is set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once into a local keeps the whole pass on the same detail even if a
        // setter replaces it meanwhile.
        WeatherDetail weatherDetail = todayDetail;
        Now weatherDetailNow = null;
        java.util.List<com.dorromex.weather.net.entry.Weather> weatherDetailWeatherList = null;
        com.dorromex.weather.net.entry.Weather weatherDetailWeatherListItem0 = null;
        com.dorromex.weather.net.entry.Weather weatherDetailWeatherListItem1 = null;
        android.text.SpannedString weatherDetailNowHumidityInfo = null;
        android.text.SpannedString weatherDetailNowWindInfo = null;
        Integer weatherDetailNowCode = null;
        String weatherDetailNowTemperature = null;
        int weatherDetailNowCode_1 = 0;
        java.lang.String weatherDetailNowText = null;
        android.text.SpannedString weatherDetailNowPressureInfo = null;
        java.lang.String weatherDetailNowAirQuality = null;
        java.lang.String weatherDetailNowAirQuality1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null detail leaves every value below null, so the text and day views receive
                // null and the code unboxes to 0.
                if (weatherDetail != null) {
                    weatherDetailNow = weatherDetail.getNow();
                    weatherDetailWeatherList = weatherDetail.getWeather_list();
                }

                    if (weatherDetailNow != null) {
                        weatherDetailNowTemperature = weatherDetailNow.getTemperature();
                        weatherDetailNowHumidityInfo = weatherDetailNow.getHumidityInfo();
                        weatherDetailNowWindInfo = weatherDetailNow.getWindInfo();
                        weatherDetailNowCode = weatherDetailNow.getCode();
                        weatherDetailNowText = weatherDetailNow.getText();
                        weatherDetailNowPressureInfo = weatherDetailNow.getPressureInfo();
                        weatherDetailNowAirQuality = weatherDetailNow.getAir_quality();
                        weatherDetailNowAirQuality1 = weatherDetailNow.getAirQuality();
                    }

                            // getFromList yields null for an index past the end. A list with one
                            // entry therefore fills today and gives tomorrow null.
                            if(weatherDetailWeatherList != null) {
                                weatherDetailWeatherListItem1 = getFromList(weatherDetailWeatherList, 1);
                                weatherDetailWeatherListItem0 = getFromList(weatherDetailWeatherList, 0);
                            }

                        // safeUnbox turns a null code into 0, which the switch below sends to the
                        // default category 0.
                        weatherDetailNowCode_1 = androidx.databinding.ViewDataBinding.safeUnbox(weatherDetailNowCode);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each text view is set even when its value is null, so text from an earlier detail
            // does not stay on screen.
            this.weatherIcon.setImageResource(IconResolver.INSTANCE.getAirQualityIcon(weatherDetailNowAirQuality));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, weatherDetailNowAirQuality1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, weatherDetailNowHumidityInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, weatherDetailNowPressureInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, weatherDetailNowTemperature);
            this.todayView.setCommDayData(weatherDetailWeatherListItem0);
            this.tomorrowView.setCommDayData(weatherDetailWeatherListItem1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.windText, weatherDetailNowText);

            // group the weather code into an icon category; unknown categories fall back to a default icon
            int weatherCategory;
            // For example, code 22 lands in category 2 together with codes 2 to 4, and code 13
            // alone gives 9. Code 30, or a null code unboxed to 0, gives 0.
            switch (weatherDetailNowCode_1) {
                case 1:
                    weatherCategory = 1;
                    break;
                case 2:
                case 3:
                case 4:
                case 22:
                    weatherCategory = 2;
                    break;
                case 5:
                case 6:
                    weatherCategory = 3;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    weatherCategory = 5;
                    break;
                case 13:
                    weatherCategory = 9;
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    weatherCategory = 6;
                    break;
                case 19:
                case 23:
                    weatherCategory = 8;
                    break;
                case 20:
                case 21:
                    weatherCategory = 7;
                    break;
                case 24:
                case 25:
                case 26:
                    weatherCategory = 4;
                    break;
                default:
                    weatherCategory = 0;
                    break;
            }
            // When the lookup returns null for a category, the literal resource id on the next
            // line is used, so setImageResource always receives an int.
            Integer weatherIconRes = IconResolver.weatherIcons.get(weatherCategory);
            this.weatherImage.setImageResource(weatherIconRes != null ? weatherIconRes.intValue() : 2131624013);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, weatherDetailNowWindInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
