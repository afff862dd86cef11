/*
 * Binds one hourly forecast item per row: time, weather text, an icon picked from the condition
 * code and a whole-degree temperature. Each row's TemperatureView also receives the adapter's full
 * data list and the row position, so that view can see the other hours as well as its own.
 */
package com.dorromex.weather.ui.weather;

import com.dorromex.weather.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorromex.weather.net.entry.HoursDataListItem;
import com.dorromex.weather.widget.weatherview.TemperatureView;

import app.base.core.weather.WeatherUtils;

public final class TemperatureAdapter extends BaseQuickAdapter {
   @Override
   public void convert( BaseViewHolder holder,  Object item) {
      // The base adapter is untyped, so each item is cast here. Any other item type fails with
      // ClassCastException.
      HoursDataListItem hours = (HoursDataListItem)item;

      ((TemperatureView)holder.getView(2131297126)).setData(((BaseQuickAdapter)this).getData(), holder.getAdapterPosition());
      holder.setText(R.id.time, (CharSequence)hours.getTime());
      holder.setText(2131297125, (CharSequence)hours.getText());
      WeatherUtils weatherUtils = WeatherUtils.INSTANCE;
      // The icon resource comes from WeatherUtils, mapped from the item's condition code.
      holder.setImageResource(2131297122, weatherUtils.getIconResId(hours.getCode()));
      Double degreeValue = hours.getDegree();
      double degree;
      // A missing degree value is shown as 0° rather than left blank.
      if(degreeValue != null) {
         degree = degreeValue.doubleValue();
      } else {
         degree = 0.0D;
      }

      double shownDegree = degree;
      StringBuilder degreeText = new StringBuilder();
      // The int cast truncates toward zero. For example, 23.7 shows as "23°" and -1.5 shows as
      // "-1°".
      degreeText.append((int)shownDegree);
      degreeText.append('°');
      holder.setText(2131296833, (CharSequence)degreeText.toString());
   }

   public TemperatureAdapter() {
   	  super(2131493033);
   }
}
