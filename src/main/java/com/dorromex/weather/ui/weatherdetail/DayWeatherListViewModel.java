/*
 * Builds, once per ViewModel, fifteen two-line tab labels for today and the next fourteen days.
 * Each label has a day name on the first line and a MM/dd date on the second, and the first line
 * is styled larger. The labels are published through dayLabels.
 */
package com.dorromex.weather.ui.weatherdetail;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import lib.base.common.utils.DimenUtil;
import com.blankj.utilcode.util.TimeUtils;
import common.shared.android.view.base.util.CommonUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DayWeatherListViewModel extends ViewModel {
   public final MutableLiveData<List<Spannable>> dayLabels;

   public DayWeatherListViewModel() {
      ArrayList dateList = new ArrayList();
      // Every label is measured from a single reading of the current time. The loop therefore
      // stays consistent even if it runs across midnight.
      long currentMillis = TimeUtils.getNowMills();

      for(int i = 0; i <= 14; ++i) {
         // 86400000 ms is one day. With i running from 0 to 14, there are 15 entries, ending 14
         // days from now.
         long millis = currentMillis + 86400000L * (long)i;
         String dateStr = TimeUtils.millis2String(millis, "MM/dd");
         Intrinsics.checkNotNullExpressionValue(dateStr, "TimeUtils.millis2String(_millis, \"MM/dd\")");
         CommonUtil.initCalendar();
         String dayName = "";
         // The first line is 今天 for today and 明天 for tomorrow. Other days use the value from
         // TimeUtils.getChineseWeek(millis).
         if(CommonUtil.isToday(millis)) {
            dayName = "今天";
         } else if(CommonUtil.isTomorrow(millis)) {
            dayName = "明天";
         } else {
            dayName = TimeUtils.getChineseWeek(millis);
         }

         StringBuilder builder = new StringBuilder();
         builder.append(dayName);
         builder.append("\n");
         builder.append(dateStr);
         dateList.add(builder.toString());
      }

      Collection labelList = (Collection)(new ArrayList(dateList.size()));
      Iterator iterator = ((List)dateList).iterator();

      // the day name before the line break is shown larger than the date
      while(iterator.hasNext()) {
         String dayLabel = (String)iterator.next();
         SpannableStringBuilder spannable = new SpannableStringBuilder();
         spannable.clear();
         spannable.append((CharSequence)dayLabel);
         // The span covers index 0 up to the newline, so only the day name gets the 16sp size.
         // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Every label contains "\n", so indexOf
         // never returns -1 here.
         spannable.setSpan(new AbsoluteSizeSpan(DimenUtil.sp2px(16)), 0, dayLabel.indexOf("\n"), 33);
         labelList.add(spannable);
      }
      // Observers see the complete list as soon as they subscribe, because it is set as the
      // LiveData's initial value.
      this.dayLabels = new MutableLiveData((List)labelList);
   }
}
