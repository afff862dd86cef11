/*
 * Binds air_quality_fragment. It finds the three views by id, passes them to the base class, and
 * tracks pending work in dirty-flag bits guarded by this object's lock. setViewModel and
 * invalidateAll set bits and request a rebind. executeBindings only clears them, because no
 * expression in this binding reads the model.
 */
package com.dorromex.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.R;
import com.dorromex.weather.ui.airquality.AirQualityViewModel;
import com.dorromex.weather.widget.AirQualityView;

/** What the binding compiler writes for air_quality_fragment: the views by id and the view model. */
public class AirQualityFragmentBindingImpl extends AirQualityFragmentBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airQualityView, 1);
        sViewsWithIds.put(R.id.airQualityDesList, 2);
        sViewsWithIds.put(R.id.airQualityColumnList, 3);
    }

    /**
     * All bits are set until the constructor's invalidateAll, so a fresh binding reports pending
     * work.
     */
    private long mDirtyFlags = -1;

    public AirQualityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AirQualityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AirQualityView) bindings[1], (RecyclerView) bindings[2], (RecyclerView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full rebind and value 1 marks a new view model. For example,
            // invalidateAll followed by setViewModel before the rebind leaves 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is airQualityViewModel in the mapper's BR names.
        if (2 == variableId) {
            setViewModel((AirQualityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AirQualityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Property id 2 tells observers of this binding that the view model changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock pairs with the writers in invalidateAll and setViewModel, which may run on
            // a different thread from the rebind.
            mDirtyFlags = 0;
        }
    }
}
