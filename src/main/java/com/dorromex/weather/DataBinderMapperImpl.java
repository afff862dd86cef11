/*
 * Resolves data-binding objects for this module's layouts. getDataBinder turns an Android layout
 * resource id into a local index from 1 to 17 through layoutIds, checks the root view's tag
 * against that layout's expected tag string and builds the matching binding class. getLayoutId
 * goes the other way, from a tag string back to a layout resource id through LayoutIdMap, and
 * convertBrIdToString turns variable ids into names through BrIdNames. collectDependencies returns
 * the mappers of two library modules. All three tables are static and filled once when the class
 * loads, so adding or renaming a layout means editing layoutIds, the switch and LayoutIdMap
 * together.
 */
package com.dorromex.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorromex.weather.databinding.AddCityFragmentBindingImpl;
import com.dorromex.weather.databinding.AddCityPageFragmentBindingImpl;
import com.dorromex.weather.databinding.AirQualityFragmentBindingImpl;
import com.dorromex.weather.databinding.AppBarMainBindingImpl;
import com.dorromex.weather.databinding.ContentMainBindingImpl;
import com.dorromex.weather.databinding.DayWeahterListFragmentBindingImpl;
import com.dorromex.weather.databinding.FragmentDayWeatherDetailBindingImpl;
import com.dorromex.weather.databinding.FragmentFeedsListBindingImpl;
import com.dorromex.weather.databinding.FragmentHomeBindingImpl;
import com.dorromex.weather.databinding.LayoutHomeFirstViewBindingImpl;
import com.dorromex.weather.databinding.LayoutSecondTopViewBindingImpl;
import com.dorromex.weather.databinding.LayoutWeatherDetailBindingImpl;
import com.dorromex.weather.databinding.MainTitleLayoutBindingImpl;
import com.dorromex.weather.databinding.MediumGridCityDistrictItemBindingImpl;
import com.dorromex.weather.databinding.SearchCityItemBindingImpl;
import com.dorromex.weather.databinding.TitlelayoutBindingImpl;
import com.dorromex.weather.databinding.WeatherDetailFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the local binding index used in getDataBinder
    public static final SparseIntArray layoutIds = new SparseIntArray(17);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as "not one of this module's layouts". Each index here must match
        // a case label in the switch below.
        layoutIds.put(R.layout.add_city_fragment, 1);
        layoutIds.put(R.layout.add_city_page_fragment, 2);
        layoutIds.put(R.layout.air_quality_fragment, 3);
        layoutIds.put(R.layout.app_bar_main, 4);
        layoutIds.put(R.layout.content_main, 5);
        layoutIds.put(R.layout.day_weahter_list_fragment, 6);
        layoutIds.put(R.layout.fragment_day_weather_detail, 7);
        layoutIds.put(R.layout.fragment_feeds_list, 8);
        layoutIds.put(R.layout.fragment_home, 9);
        layoutIds.put(R.layout.layout_home_first_view, 10);
        layoutIds.put(R.layout.layout_second_top_view, 11);
        layoutIds.put(R.layout.layout_weather_detail, 12);
        layoutIds.put(R.layout.main_title_layout, 13);
        layoutIds.put(R.layout.medium_grid_city_district_item, 14);
        layoutIds.put(R.layout.search_city_item, 15);
        layoutIds.put(R.layout.titlelayout, 16);
        layoutIds.put(R.layout.weather_detail_fragment, 17);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two mappers added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id from another module this yields 0, skipping the tag check and reaching
        // the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read before the switch so that any known layout whose root view has no
            // tag fails with the RuntimeException further down rather than with a binding error.
            Object tag = view.getTag();
            if (tag != null) {
                // In each case the tag must equal exactly one string, the same string LayoutIdMap
                // uses as a key. For example, index 9 accepts only "layout/fragment_home_0". Any
                // other tag, such as another layout's tag on this view, throws
                // IllegalArgumentException instead of building the wrong binding class.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/add_city_fragment_0".equals(tag)) {
                            return new AddCityFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for add_city_fragment is invalid. Received: " + tag);
                    case 2:
                        if ("layout/add_city_page_fragment_0".equals(tag)) {
                            return new AddCityPageFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for add_city_page_fragment is invalid. Received: " + tag);
                    case 3:
                        if ("layout/air_quality_fragment_0".equals(tag)) {
                            return new AirQualityFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for air_quality_fragment is invalid. Received: " + tag);
                    case 4:
                        if ("layout/app_bar_main_0".equals(tag)) {
                            return new AppBarMainBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
                    case 5:
                        if ("layout/content_main_0".equals(tag)) {
                            return new ContentMainBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                    case 6:
                        if ("layout/day_weahter_list_fragment_0".equals(tag)) {
                            return new DayWeahterListFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for day_weahter_list_fragment is invalid. Received: " + tag);
                    case 7:
                        if ("layout/fragment_day_weather_detail_0".equals(tag)) {
                            return new FragmentDayWeatherDetailBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_day_weather_detail is invalid. Received: " + tag);
                    case 8:
                        if ("layout/fragment_feeds_list_0".equals(tag)) {
                            return new FragmentFeedsListBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_feeds_list is invalid. Received: " + tag);
                    case 9:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new FragmentHomeBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 10:
                        if ("layout/layout_home_first_view_0".equals(tag)) {
                            return new LayoutHomeFirstViewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_home_first_view is invalid. Received: " + tag);
                    case 11:
                        if ("layout/layout_second_top_view_0".equals(tag)) {
                            return new LayoutSecondTopViewBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_second_top_view is invalid. Received: " + tag);
                    case 12:
                        if ("layout/layout_weather_detail_0".equals(tag)) {
                            return new LayoutWeatherDetailBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_weather_detail is invalid. Received: " + tag);
                    case 13:
                        if ("layout/main_title_layout_0".equals(tag)) {
                            return new MainTitleLayoutBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_title_layout is invalid. Received: " + tag);
                    case 14:
                        if ("layout/medium_grid_city_district_item_0".equals(tag)) {
                            return new MediumGridCityDistrictItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for medium_grid_city_district_item is invalid. Received: " + tag);
                    case 15:
                        if ("layout/search_city_item_0".equals(tag)) {
                            return new SearchCityItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for search_city_item is invalid. Received: " + tag);
                    case 16:
                        if ("layout/titlelayout_0".equals(tag)) {
                            return new TitlelayoutBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for titlelayout is invalid. Received: " + tag);
                    case 17:
                        if ("layout/weather_detail_fragment_0".equals(tag)) {
                            return new WeatherDetailFragmentBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for weather_detail_fragment is invalid. Received: " + tag);
                    // Every index that layoutIds holds, 1 through 17, has its own case, so this
                    // branch is reached only if an index is added to layoutIds without a matching
                    // case.
                    default:
                        return null;
                }
            } else {
                // An untagged root view of a known layout is treated as an error, not as "no
                // binding".
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding from several root views. It returns null for a null
        // or empty array, for a layout id absent from layoutIds, and for a tagged first view. It
        // throws only when the layout belongs to this module and views[0] has no tag. For example,
        // two views with an untagged first view and layout id R.layout.fragment_home throw, while
        // the same views with a foreign layout id return null.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0. For example, "layout/fragment_home_0" yields
        // R.layout.fragment_home, and a tag not among the 17 keys yields 0.
        if (tag == null || (tmpVal = (Integer) LayoutIdMap.idsByName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for a missing key, so any id outside 0 to 14 gives null
        // rather than throwing.
        return (String) BrIdNames.namesById.get(id);
    }

    /**
     * Table from bindable variable id to variable name. The ids run without gaps from 0 to 14,
     * matching the capacity of 15, and after "_all" at 0 the names are in alphabetical order.
     */
    public static class BrIdNames {
        public static final SparseArray<String> namesById = new SparseArray<>(15);

        static {
            namesById.put(0, "_all");
            namesById.put(1, "adViewModel");
            namesById.put(2, "airQualityViewModel");
            namesById.put(3, "backgroundRes");
            namesById.put(4, "cityModel");
            namesById.put(5, "cityType");
            namesById.put(6, "dailyData");
            namesById.put(7, "hoursData");
            namesById.put(8, "liveData");
            namesById.put(9, "now");
            namesById.put(10, "suggestionData");
            namesById.put(11, "viewmodel");
            namesById.put(12, "weatherData");
            namesById.put(13, "weatherDetail");
            namesById.put(14, "weatherViewModel");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: each key here is the only tag that the switch
     * accepts for the layout it maps to, so changing a tag string in one place and not the other
     * makes getLayoutId and getDataBinder disagree.
     */
    public static class LayoutIdMap {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(17);

        static {
            // The 17 entries here match the 17 keys in layoutIds one to one.
            idsByName.put("layout/add_city_fragment_0", Integer.valueOf(R.layout.add_city_fragment));
            idsByName.put("layout/add_city_page_fragment_0", Integer.valueOf(R.layout.add_city_page_fragment));
            idsByName.put("layout/air_quality_fragment_0", Integer.valueOf(R.layout.air_quality_fragment));
            idsByName.put("layout/app_bar_main_0", Integer.valueOf(R.layout.app_bar_main));
            idsByName.put("layout/content_main_0", Integer.valueOf(R.layout.content_main));
            idsByName.put("layout/day_weahter_list_fragment_0", Integer.valueOf(R.layout.day_weahter_list_fragment));
            idsByName.put("layout/fragment_day_weather_detail_0", Integer.valueOf(R.layout.fragment_day_weather_detail));
            idsByName.put("layout/fragment_feeds_list_0", Integer.valueOf(R.layout.fragment_feeds_list));
            idsByName.put("layout/fragment_home_0", Integer.valueOf(R.layout.fragment_home));
            idsByName.put("layout/layout_home_first_view_0", Integer.valueOf(R.layout.layout_home_first_view));
            idsByName.put("layout/layout_second_top_view_0", Integer.valueOf(R.layout.layout_second_top_view));
            idsByName.put("layout/layout_weather_detail_0", Integer.valueOf(R.layout.layout_weather_detail));
            idsByName.put("layout/main_title_layout_0", Integer.valueOf(R.layout.main_title_layout));
            idsByName.put("layout/medium_grid_city_district_item_0", Integer.valueOf(R.layout.medium_grid_city_district_item));
            idsByName.put("layout/search_city_item_0", Integer.valueOf(R.layout.search_city_item));
            idsByName.put("layout/titlelayout_0", Integer.valueOf(R.layout.titlelayout));
            idsByName.put("layout/weather_detail_fragment_0", Integer.valueOf(R.layout.weather_detail_fragment));
        }
    }
}
