/*
 * Binds one SimpleAirQuality per row into a column item. Each row gets the quality text, a day
 * label taken from date_text, an MM/dd date taken from date, and a bar value taken from aqi. The
 * layout is set in the constructor and null is passed as the initial data.
 */
package com.dorromex.weather.ui.airquality;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.SimpleAirQuality;
import com.dorromex.weather.widget.AirColumView;

import common.shared.android.view.base.util.CommonUtil;
import com.common.base.util.DateUtil;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AirQualityColumnAdapter extends BaseQuickAdapter {

    public AirQualityColumnAdapter() {
        super(R.layout.item_airquality_column, null);
    }

    /**
     * Items must be SimpleAirQuality, and any other type fails the cast with a ClassCastException.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        SimpleAirQuality bean;
        if(holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if(item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        bean = (SimpleAirQuality)item;

        String time = null;
        AirColumView view = (AirColumView)holder.getView(R.id.columnView);
        holder.setText(R.id.quality_tv, bean.getQuality());
        String dayDesc;
        String date_text = bean.getDate_text();
        // date_text, parsed as yyyy-MM-dd, decides the label. Today and tomorrow get fixed labels,
        // and any other day gets its short weekday name in the Chinese locale from pattern E. A
        // null date_text leaves the label null.
        if(date_text != null) {
            long parse = DateUtil.parse(date_text, "yyyy-MM-dd");
            CommonUtil.initCalendar();
            if(CommonUtil.isToday(parse)) {
                dayDesc = "今天";
            } else if(CommonUtil.isTomorrow(parse)) {
                dayDesc = "明天";
            } else {
                dayDesc = new SimpleDateFormat("E", Locale.CHINA).format(new Date(parse));
            }
        } else {
            dayDesc = null;
        }
        // date is read separately from date_text and is reformatted from yyyy-MM-dd to MM/dd. When
        // date is null, the time text stays null.
        String date = bean.getDate();
        if(date != null) {
            time = DateUtil.format(DateUtil.parse(date, "yyyy-MM-dd"), "MM/dd");
        }
        holder.setText(R.id.weekTv, (CharSequence) dayDesc);
        holder.setText(R.id.timeTv, (CharSequence) time);
        Integer aqi = bean.getAqi();
        // A missing aqi draws as 0, and the value is passed to setData as a float.
        view.setData(aqi != null ? aqi.intValue() : 0.0F);
    }
}
