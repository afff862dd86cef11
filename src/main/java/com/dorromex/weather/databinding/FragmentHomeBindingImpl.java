/*
 * Wires the home screen's root, pull-refresh and nested-scroll views from a single mapping pass.
 * It accepts variable id 8 as a LocationLiveData and can record a change in local slot 0 as dirty
 * bit 1. executeBindings only clears the flags and writes to no view, so the binding reports no
 * pending work after each pass.
 */
package com.dorromex.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.dorromex.weather.location.LocationLiveData;
import com.dorromex.weather.widget.refresh.PullRefreshLayout;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The two mapped ids fill slots 1 and 2, which the constructor casts to the pull-refresh
        // and nested-scroll layouts.
        viewIdMap.put(2131296689, 1);
        viewIdMap.put(2131296648, 2);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    // Receives the views mapped once from the layout.
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, the one handled in onFieldChange.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0], (QMUIContinuousNestedScrollLayout) bindings[2], (PullRefreshLayout) bindings[1]);
        this.frameLayout.setTag(null);
        setRootTag(root);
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
            // Bit 2 is the full-invalidate bit; bit 1 is set by a location change.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled; its object is cast to LocationLiveData.
        if (localFieldId != 0) {
            return false;
        }
        LocationLiveData locationLiveData = (LocationLiveData) object;
        return onLocationLiveDataChanged(fieldId);
    }

    public final boolean onLocationLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 8 returns true after the cast; a value of another type throws ClassCastException, and
        // nothing is stored.
        if (8 != variableId) {
            return false;
        }
        LocationLiveData locationLiveData = (LocationLiveData) variable;
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is all this pass does, which makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
