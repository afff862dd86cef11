/*
 * Binds three lists to the hourly, fifteen-day and suggestion views of this layout. Each setter
 * stores its list, sets its own dirty bit (hours 0x1, daily 0x2, suggestions 0x4) and schedules a
 * rebind, and invalidateAll sets 0x8. executeBindings then tests a mask per view that combines
 * that view's bit with 0x8. A change to one list therefore refreshes only the view that shows it,
 * while a full refresh updates all three.
 */
package com.dorromex.weather.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorromex.weather.R;

public class LayoutSecondTopViewBindingImpl extends LayoutSecondTopViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two frame layouts have no binding expression, so their ids are mapped to slots 4 and
        // 5 after the tagged slots 0 to 3. That is why mapBindings is sized 6.
        sViewsWithIds.put(R.id.frame_layout_first, 4);
        sViewsWithIds.put(R.id.frame_layout_second, 5);
    }

    public LayoutSecondTopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LayoutSecondTopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorromex.weather.widget.home.FifteenDailyView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.dorromex.weather.widget.home.SuggestionView) bindings[3]
            , (com.dorromex.weather.widget.home.TwentyHoursView) bindings[1]
            );
        // Only the four views found through binding tags have tags to clear; the frame layouts
        // were found by id.
        this.fifteenDailyView.setTag(null);
        this.rootLinearLayout.setTag(null);
        this.suggestionView.setTag(null);
        this.twentyHoursView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x8, a bit no setter sets, so a full refresh is told apart from any list change
            // yet still matches all three masks.
            mDirtyFlags = 0x8L;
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
        // Variable ids 7, 6 and 10 go to the hours, daily and suggestion setters, and any other id
        // returns false. The list casts do not check element types.
        if (7 == variableId) {
            setHoursDataList((java.util.List<com.dorromex.weather.net.entry.HoursDataListItem>) variable);
        }
        else if (6 == variableId) {
            setDailyWeatherDataList((java.util.List<com.dorromex.weather.net.entry.DailyWeatherData>) variable);
        }
        else if (10 == variableId) {
            setSuggestionDataList((java.util.List<com.dorromex.weather.net.entry.SuggestionData>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDailyWeatherDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.DailyWeatherData> DailyWeatherDataList) {
        this.mDailyWeatherDataList = DailyWeatherDataList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setHoursDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.HoursDataListItem> HoursDataList) {
        this.mHoursDataList = HoursDataList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSuggestionDataList(@Nullable java.util.List<com.dorromex.weather.net.entry.SuggestionData> SuggestionDataList) {
        this.mSuggestionDataList = SuggestionDataList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets a setter that runs during this
        // pass schedule its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.dorromex.weather.net.entry.HoursDataListItem> hoursDataList = mHoursDataList;
        java.util.List<com.dorromex.weather.net.entry.DailyWeatherData> dailyWeatherDataList = mDailyWeatherDataList;
        java.util.List<com.dorromex.weather.net.entry.SuggestionData> suggestionDataList = mSuggestionDataList;

        // 0xa is daily 0x2 plus full 0x8. For example, after only setDailyWeatherDataList the
        // flags are 0x2: 0x2 & 0xa is nonzero, while 0x2 & 0xc and 0x2 & 0x9 are zero, so only the
        // fifteen-day view is refreshed.
        if ((dirtyFlags & 0xaL) != 0) {
            this.fifteenDailyView.setData(dailyWeatherDataList);
        }
        // 0xc is suggestions 0x4 plus full 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.suggestionView.setSuggestionData(suggestionDataList);
        }
        // 0x9 is hours 0x1 plus full 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            this.twentyHoursView.setData(hoursDataList);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
