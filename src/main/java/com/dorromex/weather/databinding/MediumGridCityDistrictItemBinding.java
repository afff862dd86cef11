/*
 * Holds the two views of a district grid item, the root frame and the district name text, with no
 * bindable variables. A subclass supplies both views through the constructor.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MediumGridCityDistrictItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView districtNameText;
    public MediumGridCityDistrictItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootFrame, TextView districtNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.districtNameText = districtNameText;
    }
}
