/*
 * Binds one DailyWeatherData onto the day-detail screen: a weather icon, a sunrise/sunset view,
 * six text fields and an hourly strip. The constructor maps the layout's views once, passes them
 * to the base class by slot, and marks everything dirty. setWeatherData stores the data, sets
 * dirty bit 1 and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and, if bit 1 (new data) or bit 2 (full invalidate) is set, writes every field to its view.
 * Nothing inside the data object is observed, so a changed field shows only after setWeatherData
 * is called again.
 */
package com.dorromex.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.core.weather.WeatherUtils;

import com.dorromex.weather.net.entry.DailyWeatherData;
import com.dorromex.weather.net.entry.HoursDataListItem;
import com.dorromex.weather.net.entry.SunRiseSetInfo;
import com.dorromex.weather.widget.SunRiseSetView;
import com.dorromex.weather.widget.home.TwentyHoursView;

import java.util.List;

public class FragmentDayWeatherDetailBindingImpl extends FragmentDayWeatherDetailBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means the weather data changed and bit 2 means rebind everything; the -1 start is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ScrollView scrollView;

    static {
        viewIdMap.put(2131296832, 10);
        viewIdMap.put(2131296587, 11);
        viewIdMap.put(2131297061, 12);
        viewIdMap.put(2131296586, 13);
        viewIdMap.put(2131297060, 14);
        viewIdMap.put(2131296582, 15);
        viewIdMap.put(2131297059, 16);
        viewIdMap.put(2131297111, 17);
        viewIdMap.put(2131296575, 18);
        viewIdMap.put(2131297058, 19);
        viewIdMap.put(2131297120, 20);
    }

    public FragmentDayWeatherDetailBindingImpl(@Nullable DataBindingComponent component, @NonNull View v) {
        // 21 is the size of the bindings array, one slot per mapped view; this layout has no
        // included layouts.
        this(component, v, ViewDataBinding.mapBindings(component, v, 21, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    // Receives the views mapped once from the layout.
    private FragmentDayWeatherDetailBindingImpl(DataBindingComponent component, View v, Object[] bindings) {
        // Slots are passed by position and must match the base constructor's parameter order; the
        // 0 means no observable fields are watched.
        super(component, v, 0, (ImageView) bindings[2], (LinearLayout) bindings[18], (LinearLayout) bindings[15], (LinearLayout) bindings[13], (LinearLayout) bindings[11], (SunRiseSetView) bindings[4], (LinearLayout) bindings[10], (TextView) bindings[19], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[1], (TwentyHoursView) bindings[9], (View) bindings[17], (FrameLayout) bindings[20]);
        // Clears the tags the layout used to locate these views once they are held in fields.
        this.weatherIcon.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.sunRiseSetView.setTag(null);
        this.airQualityText.setTag(null);
        this.windText.setTag(null);
        this.humidityText.setTag(null);
        this.rainfallText.setTag(null);
        this.weatherText.setTag(null);
        this.degreeAreaText.setTag(null);
        this.twentyHoursView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(v);
        // Sets flag 2 so the first executeBindings fills every view even before any data is set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; a pending bit 1 is dropped, but 2 still passes the mask 3
            // used in executeBindings.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 12 returns false so the caller knows the value was not taken; a value
        // of the wrong type throws ClassCastException in the cast below.
        if (12 != variableId) {
            return false;
        }
        setWeatherData((DailyWeatherData) variable);
        return true;
    }

    @Override // com.dorromex.weather.databinding.FragmentDayWeatherDetailBinding
    public void setWeatherData(@Nullable DailyWeatherData weatherData) {
        // The field is written before the flag, so the pass triggered below reads the new value.
        this.weatherData = weatherData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setWeatherData call made during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DailyWeatherData weatherData = this.weatherData;
        String air_quality = null;
        List<HoursDataListItem> hours = null;
        SunRiseSetInfo sunsetData = null;
        String degree_area = null;
        String windInfo = null;
        String rainfall = null;
        Integer code = null;
        String humidity = null;
        String text_day = null;
        // With null data every local stays null, so the views below are given null values, for
        // example a null hours list to twentyHoursView.
        if ((dirtyFlags2 & 3) != 0 && weatherData != null) {
            air_quality = weatherData.getAir_quality();
            hours = weatherData.getHourly();
            sunsetData = weatherData.getSunsetData();
            degree_area = weatherData.getDegreeArea();
            windInfo = weatherData.getWindInfo();
            rainfall = weatherData.getRainfall();
            code = weatherData.getCode_day();
            humidity = weatherData.getHumidity();
            text_day = weatherData.getText_day();
        }
        if ((dirtyFlags2 & 3) != 0) {
            // A missing day code is replaced by 0 before looking up the icon resource.
            this.weatherIcon.setImageResource(WeatherUtils.INSTANCE.getIconResId(code == null ? Integer.valueOf(0) : code));
            // Without sunrise/sunset data the view falls back to 00:00 for both times.
            this.sunRiseSetView.setWeatherInfo(sunsetData == null ? new SunRiseSetInfo("00:00", "00:00", null) : sunsetData);
            TextViewBindingAdapter.setText(this.airQualityText, air_quality);
            TextViewBindingAdapter.setText(this.windText, windInfo);
            TextViewBindingAdapter.setText(this.humidityText, humidity);
            TextViewBindingAdapter.setText(this.rainfallText, rainfall);
            TextViewBindingAdapter.setText(this.weatherText, text_day);
            TextViewBindingAdapter.setText(this.degreeAreaText, degree_area);
            // hours is null whenever weatherData is null or has no hourly list.
            this.twentyHoursView.setData(hours);
        }
    }
}
