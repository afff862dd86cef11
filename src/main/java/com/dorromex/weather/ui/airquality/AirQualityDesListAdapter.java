/*
 * Binds one AirQualityEntry per row. The row shows its type name as title, its pm name as
 * description, a formatted value, and a circle whose color marks whether the entry is excessive.
 * The value is rounded away from zero at one decimal place, and a trailing .0 is dropped.
 */
package com.dorromex.weather.ui.airquality;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.R;
import com.dorromex.weather.net.entry.AirQualityEntry;

import common.shared.android.view.base.util.CommonUtil;
import lib.base.common.utils.DimenUtil;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class AirQualityDesListAdapter extends BaseQuickAdapter {
    public AirQualityDesListAdapter() {
        super(R.layout.item_airquality_des, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if(holder == null) {
            Intrinsics.checkNotNullParameter(null, "holder");
            throw null;
        }
        if(item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        }
        // Items must be AirQualityEntry, and any other type fails the cast with a
        // ClassCastException.
        AirQualityEntry entry = (AirQualityEntry) item;
        holder.setText(R.id.title, (CharSequence) entry.getItemTypeName());
        holder.setText(R.id.des, (CharSequence) entry.getPmName());
        Double num = entry.getNum();
        String valueText = "--";
        // Both a null and a zero num show "--". The ternary yields 0 only for a non-zero value,
        // and -0.0 also compares equal to 0.0. Negative values round away from zero too, so -2.01
        // becomes -2.1.
        if(num != null && (num == 0.0 ? 1:0) == 0) {
            // Rounds away from zero at one decimal place: 3.14 becomes 3.2, and 3.96 becomes 4.0,
            // which is then shown as 4. valueOf takes the decimal the double prints as, so 12.3
            // stays 12.3.
            BigDecimal bigdecimal = BigDecimal.valueOf(num).setScale(1, RoundingMode.UP);
            Intrinsics.checkNotNullExpressionValue(bigdecimal, "BigDecimal(num).setScale(1, RoundingMode.UP)");
            float f = bigdecimal.floatValue();
            // Whole values are shown without a decimal part
            if(Math.round(f) - f == 0.0F) {
                // The int cast drops the .0, so 25.0 shows as 25.
                valueText = String.valueOf((int)f);
            } else {
                valueText = String.valueOf(f);
            }
        }
        // The circle background below is rebuilt on every bind, with the first color when
        // isExcessive is true and the second otherwise. A recycled row therefore never keeps a
        // previous entry's color.
        holder.setText(R.id.value, (CharSequence) valueText);
        ((View) holder.getView(R.id.circleView)).setBackground(CommonUtil.createShapeBackground(
                DimenUtil.dp2px(2.0f),
                Color.parseColor((entry.isExcessive() ? "#FF830300" : "#5dca54")),
                0, 0));
    }
}
