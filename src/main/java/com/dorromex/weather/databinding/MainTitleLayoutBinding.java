/*
 * Holds the views of a title bar: back and menu icons, a title text, a constraint Group over them
 * and the container frame. There are no bindable variables, so the views are looked up once and
 * nothing is bound into them.
 */
package com.dorromex.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class MainTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final Group titleGroup;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout titleContainer;
    /**
     * Stores the views in the order the subclass passes them.
     */
    public MainTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIcon, ImageView menuIcon, Group titleGroup
        , TextView titleText, FrameLayout titleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.titleGroup = titleGroup;
        this.titleText = titleText;
        this.titleContainer = titleContainer;
    }
}
