/*
 * Feeds WeatherViewModel's four LiveData lists into two included layouts: the home first view gets
 * the weather detail, and the second top view gets the hourly, daily and suggestion lists. The
 * dirty bits are 1 suggestions, 2 daily, 4 detail, 8 hourly, 16 view model and 128 full
 * invalidate. executeBindings registers each LiveData in a local slot (0–3), so a later change
 * arrives through onFieldChange, sets the matching bit and triggers another pass. That pass pushes
 * only the changed values into the children and then runs their bindings. Lifecycle owner,
 * invalidation and pending checks are forwarded to both children.
 */
package com.dorromex.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorromex.weather.net.entry.WeatherDetail;
import com.dorromex.weather.ui.home.HomeAdViewModel;
import com.dorromex.weather.ui.home.WeatherViewModel;
import com.dorromex.weather.widget.HomeAdView;
import com.dorromex.weather.widget.headerViewPager.HeaderViewPager;
import com.dorromex.weather.widget.verticalSlide.NestRecyclerView;
import com.dorromex.weather.widget.verticalSlide.VerticalSlide;

import java.util.List;

public class FragmentFeedsListBindingImpl extends FragmentFeedsListBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout frameLayout;
    @Nullable
    public final LayoutHomeFirstViewBinding homeFirstViewBinding;
    @Nullable
    public final LayoutSecondTopViewBinding secondTopViewBinding;

    static {
        // 8 matches the size of the bindings array passed to mapBindings below.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts = includedLayouts2;
        includedLayouts2.setIncludes(1, new String[]{"layout_home_first_view"}, new int[]{3}, new int[]{2131492954});
        includedLayouts.setIncludes(2, new String[]{"layout_second_top_view"}, new int[]{4}, new int[]{2131492958});
        viewIdMap = new SparseIntArray();
        // Slots 5–7 receive the refresh layout, the recycler and the ad view, as the casts in the
        // constructor show.
        viewIdMap.put(2131296788, 5);
        viewIdMap.put(2131296458, 6);
        viewIdMap.put(2131296498, 7);
    }

    public FragmentFeedsListBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includedLayouts, viewIdMap));
    }

    // Receives the views and included bindings mapped once from the layout.
    private FragmentFeedsListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 4 is the number of LiveData slots that updateLiveDataRegistration uses in
        // executeBindings.
        super(component, view, 4, (NestRecyclerView) bindings[6], (HeaderViewPager) bindings[2], (HomeAdView) bindings[7], (SmartRefreshLayout) bindings[5], (VerticalSlide) bindings[1]);
        this.headerViewPager.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.homeFirstViewBinding = (LayoutHomeFirstViewBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.homeFirstViewBinding);
        this.secondTopViewBinding = (LayoutSecondTopViewBinding) bindings[4];
        setContainedBinding(this.secondTopViewBinding);
        this.verticalSlide.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or either child has its own pending bindings.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.homeFirstViewBinding.hasPendingBindings()) {
            return true;
        }
        if (this.secondTopViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 128 is part of every mask in executeBindings (145, 146, 148, 152, 159), so a full
            // invalidate re-reads all four LiveData.
            this.dirtyFlags = 128;
        }
        // Children are invalidated as well, so their own views are fully rebound too.
        this.homeFirstViewBinding.invalidateAll();
        this.secondTopViewBinding.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 14 stores the view model; 1 and 3 are reported as handled without storing anything; any
        // other id returns false.
        if (14 == variableId) {
            setViewModel((WeatherViewModel) variable);
        } else if (1 == variableId) {
            HomeAdViewModel homeAdViewModel = (HomeAdViewModel) variable;
        } else if (3 != variableId) {
            return false;
        } else {
            Integer num = (Integer) variable;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData observed by the included bindings also follows the owner's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.homeFirstViewBinding.setLifecycleOwner(lifecycleOwner);
        this.secondTopViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 suggestions, 1 daily, 2
        // detail, 3 hourly.
        if (localFieldId == 0) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onFirstLiveDataChanged(fieldId);
        }
        if (localFieldId == 1) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onSecondLiveDataChanged(fieldId);
        }
        if (localFieldId == 2) {
            MutableLiveData liveData = (MutableLiveData) object;
            return onThirdLiveDataChanged(fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) object;
        return onFourthLiveDataChanged(fieldId);
    }

    public final boolean onFirstLiveDataChanged(int fieldId) {
        // Only fieldId 0, a change of the whole value, marks bit 1; other ids return false and
        // leave the flags unchanged.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onSecondLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onThirdLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onFourthLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override // com.dorromex.weather.databinding.FragmentFeedsListBinding
    public void setViewModel(@Nullable WeatherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in all four masks, so a new view model causes every LiveData slot to be
            // re-registered and re-read.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeatherViewModel weatherViewModel = this.viewModel;
        List list = null;
        List daily = null;
        WeatherDetail detail = null;
        List hours = null;
        // 159 is 128+16+8+4+2+1, so the block runs if any source or the view model changed; for
        // example, 145 = 128+16+1 selects the suggestion list.
        if ((159 & dirtyFlags2) != 0) {
            if ((dirtyFlags2 & 145) != 0) {
                LiveData suggestionLiveData = weatherViewModel != null ? weatherViewModel.suggestionList : null;
                // Replaces whatever slot 0 watched before, so after a new or null view model,
                // updates from the old LiveData no longer mark this binding dirty.
                updateLiveDataRegistration(0, suggestionLiveData);
                if (suggestionLiveData != null) {
                    // getValue can be null before anything is posted, and that null is passed on
                    // to the child.
                    list = (List) suggestionLiveData.getValue();
                }
            }
            if ((dirtyFlags2 & 146) != 0) {
                LiveData dailyLiveData = weatherViewModel != null ? weatherViewModel.dailyForecast : null;
                updateLiveDataRegistration(1, dailyLiveData);
                if (dailyLiveData != null) {
                    daily = (List) dailyLiveData.getValue();
                }
            }
            if ((dirtyFlags2 & 148) != 0) {
                LiveData detailLiveData = weatherViewModel != null ? weatherViewModel.weatherDetail : null;
                updateLiveDataRegistration(2, detailLiveData);
                if (detailLiveData != null) {
                    detail = (WeatherDetail) detailLiveData.getValue();
                }
            }
            if ((dirtyFlags2 & 152) != 0) {
                LiveData hoursLiveData = weatherViewModel != null ? weatherViewModel.hourlyForecast : null;
                updateLiveDataRegistration(3, hoursLiveData);
                if (hoursLiveData != null) {
                    hours = (List) hoursLiveData.getValue();
                }
            }
        }
        // Each child setter runs only when its own bit, the view model or a full invalidate is
        // dirty, so unrelated LiveData changes do not reset other lists.
        if ((dirtyFlags2 & 148) != 0) {
            this.homeFirstViewBinding.setWeatherDetail(detail);
        }
        if ((dirtyFlags2 & 152) != 0) {
            this.secondTopViewBinding.setHoursDataList(hours);
        }
        if ((146 & dirtyFlags2) != 0) {
            this.secondTopViewBinding.setDailyWeatherDataList(daily);
        }
        if ((145 & dirtyFlags2) != 0) {
            this.secondTopViewBinding.setSuggestionDataList(list);
        }
        // Runs the children's pending bindings in this same pass so their views update together
        // with this one.
        ViewDataBinding.executeBindingsOn(this.homeFirstViewBinding);
        ViewDataBinding.executeBindingsOn(this.secondTopViewBinding);
    }
}
