/*
 * Shows each City search hit as one hyphen-joined line, ordered district, city, province. For
 * example, district A, city B and province C give A-B-C.
 */
package com.dorromex.weather.ui.citypick.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.db.City;

public final class SearchResultAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
    public SearchResultAdapter() {
        super(R.layout.medium_grid_city_search_result_item);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, City city) {
        StringBuilder sb = new StringBuilder();
        sb.append(city.getDistrict());
        sb.append("-");
        sb.append(city.getCity());
        sb.append("-");
        sb.append(city.getProvince());
        baseViewHolder.setText(R.id.city_name, sb.toString());
    }
}
