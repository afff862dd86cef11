/*
 * Binds one daily forecast row. It fills in the weekday and a month/day date, the day and night
 * icons and texts, the wind scale and direction, and an air-quality label whose background colour
 * comes from WeatherUtils.airQualityColors. The row's WeatherView gets the whole list and its own
 * position. The divider under the row is hidden only on the last row.
 */
package com.dorromex.weather.ui.weather;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.net.entry.DailyWeatherData;
import com.dorromex.weather.widget.weatherview.WeatherView;

import lib.base.common.utils.DimenUtil;
import app.base.core.weather.WeatherUtils;
import com.blankj.utilcode.util.TimeUtils;
import common.shared.android.view.base.util.CommonUtil;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherAdapter extends BaseQuickAdapter {
   @Override
   public void convert( BaseViewHolder holder,  Object item) {
      DailyWeatherData weather = (DailyWeatherData)item;
      holder.setText(2131296421, (CharSequence)weather.getDate_week());
      // Parses the date as yyyy-MM-dd and reformats it as MM/dd. A null date leaves the text null.
      String textValue = weather.getDate();
      if(textValue != null) {
         textValue = TimeUtils.millis2String(TimeUtils.string2Millis(textValue, "yyyy-MM-dd"), "MM/dd");
      } else {
         textValue = null;
      }

      holder.setText(2131296420, (CharSequence)textValue);
      WeatherUtils dayWeatherUtils = WeatherUtils.INSTANCE;
      int check1 = dayWeatherUtils.getIconResId(weather.getCode_day());
      WeatherUtils nightWeatherUtils = WeatherUtils.INSTANCE;
      int check2 = nightWeatherUtils.getIconResId(weather.getCode_night());
      holder.setImageResource(2131296516, check1);
      holder.setImageResource(2131296517, check2);
      holder.setText(2131296839, (CharSequence)weather.getText_day());
      holder.setText(2131296841, (CharSequence)weather.getText_night());
      // StringBuilder turns a null wind value into the text "null". A scale of 3 shows as "3级",
      // and a direction value is followed by 风.
      CharSequence windText = (CharSequence)weather.getWind_scale();
      StringBuilder builder = new StringBuilder();
      builder.append(windText);
      builder.append("级");
      holder.setText(2131297136, (CharSequence)builder.toString());
      windText = (CharSequence)weather.getWind_direction();
      builder = new StringBuilder();
      builder.append(windText);
      builder.append("风");
      holder.setText(2131297137, (CharSequence)builder.toString());
      WeatherUtils qualityWeatherUtils = WeatherUtils.INSTANCE;
      textValue = weather.getAir_quality();
      int qualityColor;
      Integer colorValue;
      // A missing air-quality label uses the colour stored under 优. If the map has no entry for 优,
      // throwNpe raises an exception.
      if(textValue == null) {
         colorValue = (Integer)WeatherUtils.airQualityColors.get("优");
         if(colorValue == null) {
            Intrinsics.throwNpe();
         }
         qualityColor = colorValue.intValue();
      } else {
         // Any label that is not in the map falls back to the fixed hex colour.
         colorValue = (Integer)WeatherUtils.airQualityColors.get(textValue);
         if(colorValue != null) {
            qualityColor = colorValue.intValue();
         } else {
            qualityColor = Color.parseColor("#FFA4E839");
         }
      }

      holder.setText(2131296348, weather.getAir_quality());
      ((WeatherView)holder.getView(2131297126)).setData(((BaseQuickAdapter)this).getData(), holder.getAdapterPosition());
      View divider = holder.getView(2131296418);
      byte visibility;
      // 8 is View.GONE and 0 is View.VISIBLE. With 7 items, only position 6 hides its divider.
      if(holder.getAdapterPosition() == ((BaseQuickAdapter)this).getItemCount() - 1) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      divider.setVisibility(visibility);
      // The quality label's background is a shape drawn in the chosen colour, with the first size
      // argument set to 1dp converted to pixels.
      holder.getView(2131296341).setBackground(CommonUtil.createShapeBackground(DimenUtil.dp2px(1.0F), qualityColor, 0, 0));
   }

   public WeatherAdapter() {
      super(2131493117);
   }
}
