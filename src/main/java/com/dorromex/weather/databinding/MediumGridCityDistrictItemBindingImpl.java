/*
 * Finds the district cell's views once, when the binding is made, and holds them in the base
 * class's fields; with no variables, rebinding does nothing.
 */
package com.dorromex.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorromex.weather.R;

/** What the binding compiler writes for medium_grid_city_district_item: the cell frame and its name. */
public class MediumGridCityDistrictItemBindingImpl extends MediumGridCityDistrictItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The name text goes in slot 1 of the array mapBindings fills; slot 0 is the root frame,
        // hence 2 slots in all.
        sViewsWithIds.put(R.id.district_name_text, 1);
    }

    public MediumGridCityDistrictItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private MediumGridCityDistrictItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 0 is cast to the frame, slot 1 to the text.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[1]);
        // Drops the layout tag mapBindings read from the root, and setRootTag then ties the root
        // view to this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
