/*
 * Shows today's almanac entry. On create it asks CalendarRepository for the current date's model
 * and fills three text views: the lunar date with the weekday, the 宜 text and the 忌 text.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.R;
import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;

import app.module.wnl.data.repository.CalendarRepository;

import java.util.Calendar;

/**
 * 黄历宜忌详情：今天的农历日期与宜、忌（桌面组件的宜忌入口）
 */
public class AlmanacYiJiDetailActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yi_ji_detail);
        // Calendar.getInstance() is the current date and time in the default time zone, so the
        // page shows the day as of opening and is not updated while it stays open.
        ApiAllCalendarModel model = CalendarRepository.getInstance().getCalendar(Calendar.getInstance());
        DBTabooModel taboo = model.getTaboo();
        ((TextView) findViewById(R.id.tv_lunar_date)).setText(model.getLunar().getLunarDate() + " " + model.getLunar().getWeek());
        ((TextView) findViewById(R.id.tv_yi)).setText(TextUtils.isEmpty(taboo.getAppropriate()) ? "无" : taboo.getAppropriate());
        ((TextView) findViewById(R.id.tv_ji)).setText(TextUtils.isEmpty(taboo.getTaboo()) ? "无" : taboo.getTaboo());
    }
}
