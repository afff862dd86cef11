/*
 * Binds each CityModel row of the region picker grid. The level picks whether the province, city
 * or district name fills the one text view. The row's isSelected value then drives both the
 * frame's selected state and the text color. The location icon is set or cleared on every bind, so
 * a recycled holder never keeps the drawable from an earlier row.
 */
package com.dorromex.weather.ui.citypick;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.WeatherApp;
import com.dorromex.weather.databinding.MediumGridCityDistrictItemBinding;
import com.dorromex.weather.db.CityModel;

import java.util.Objects;

public final class CityAdapter extends BaseQuickAdapter<CityModel, BaseDataBindingHolder<ViewDataBinding>> {
    // 0 lists provinces, 1 cities, 2 districts
    public final int level;

    /**
     * Defaults to level 0.
     */
    public CityAdapter() {
        this(0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ViewDataBinding> baseDataBindingHolder, CityModel cityModel) {
        FrameLayout frameLayout;
        TextView textView;
        int level = this.level;
        if (level == 0) {
            baseDataBindingHolder.setText(R.id.district_name_text, cityModel.getProvince());
        } else if (level == 1) {
            baseDataBindingHolder.setText(R.id.district_name_text, cityModel.getCity());
        } else if (level == 2) {
            baseDataBindingHolder.setText(R.id.district_name_text, cityModel.getDistrict());
        }
        TextView nameText = (TextView) baseDataBindingHolder.getView(R.id.district_name_text);
        // The check compares the text as displayed, so at any level a row whose name is exactly 定位
        // gets the small location icon at its start.
        if (Objects.equals(nameText.getText(), "定位")) {
            nameText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(WeatherApp.getContext(), R.drawable.icon_location_small), null, null, null);
        } else {
            nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        MediumGridCityDistrictItemBinding binding = (MediumGridCityDistrictItemBinding) baseDataBindingHolder.getDataBinding();
        // If the binding or its root frame is null, the selected state is left as it was.
        if (!(binding == null || (frameLayout = binding.rootFrame) == null)) {
            Integer isSelected = cityModel.isSelected();
            // Only isSelected equal to 1 counts as selected; null or any other value clears it.
            frameLayout.setSelected(isSelected != null && isSelected.intValue() == 1);
        }
        Integer isSelected2 = cityModel.isSelected();
        // selected items get white text
        int color = (isSelected2 != null && isSelected2.intValue() == 1) ? -1 : ContextCompat.getColor(getContext(), R.color.color_default_city_desc);
        MediumGridCityDistrictItemBinding binding2 = (MediumGridCityDistrictItemBinding) baseDataBindingHolder.getDataBinding();
        if (binding2 != null && (textView = binding2.districtNameText) != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * The level given here decides which CityModel field every row shows.
     */
    public CityAdapter(int level) {
        super(R.layout.medium_grid_city_district_item);
        this.level = level;
    }
}
