/*
 * Fills the almanac tab's card for today from shared singletons. The calendar data manager gives
 * the week, the taboo texts and the solar term, and the settings manager gives the lunar line. The
 * holiday cache, the zodiac manager and the notepad repository give the holiday row, the saved
 * sign and the user's entries. initView finds the views, subscribes to the repository's bus event
 * and starts three background loads, so a finished load re-runs bindData. onResume and
 * onHiddenChanged also re-bind, and onDestroyView drops the subscription.
 */
package com.lanberia.wnl.module.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.weather.R;
import com.lanberia.notepad.db.entity.FestivalEntity;
import com.lanberia.notepad.db.entity.NotepadEntity;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.wnl.core.db.mdoel.DBTabooModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiLunarDateModel;
import com.lanberia.wnl.module.calendar.bean.HolidaysBean;

import app.module.wnl.tab.almanac.CalendarDataManager;
import app.module.wnl.tab.calendar.CalendarSettingsManager;
import app.module.wnl.tab.calendar.dialog.ConstellationSelectorDialog;
import app.repository.NotepadRepository;
import app.solarterm.SolarTerms;
import app.zodiac.HolidayCache;
import app.zodiac.ZodiacIcons;
import app.zodiac.ZodiacManager;
import app.zodiac.ZodiacSign;
import sdk.suite.base.helper.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历tab：今天的公历与农历、假日、宜忌、节气、星座，以及用户当天的记事、待办和节日
 */
@Route(path = "/wnl/almanacTab")
public class CalendarTabFragment extends BaseFragment {

    /**
     * These stay null until initView runs; bindData checks solarDateText to tell whether the views
     * have been looked up yet.
     */
    public TextView solarDateText;
    public TextView lunarDateText;
    public TextView holidayText;
    public TextView yiText;
    public TextView jiText;
    public LinearLayout solarTermLayout;
    public ImageView solarTermImage;
    public TextView solarTermText;
    public LinearLayout constellationLayout;
    public ImageView constellationImage;
    public TextView constellationNameText;
    public TextView constellationDateText;
    public TextView notepadText;

    public static CalendarTabFragment newInstance() {
        return new CalendarTabFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_tab;
    }

    @Override
    public void initView(@NonNull View contentView) {
        super.initView(contentView);
        solarDateText = contentView.findViewById(R.id.tv_solar_date);
        lunarDateText = contentView.findViewById(R.id.tv_lunar_date);
        holidayText = contentView.findViewById(R.id.tv_holiday);
        yiText = contentView.findViewById(R.id.tv_yi);
        jiText = contentView.findViewById(R.id.tv_ji);
        solarTermLayout = contentView.findViewById(R.id.linear_solar_term);
        solarTermImage = contentView.findViewById(R.id.img_solar_term);
        solarTermText = contentView.findViewById(R.id.tv_solar_term);
        constellationLayout = contentView.findViewById(R.id.linear_constellation);
        constellationImage = contentView.findViewById(R.id.img_constellation);
        constellationNameText = contentView.findViewById(R.id.tv_constellation_name);
        constellationDateText = contentView.findViewById(R.id.tv_constellation_date);
        notepadText = contentView.findViewById(R.id.tv_notepad);
        // 用户的记事、待办、节日在后台读取，读完即展示
        EventBus.getInstance().subscribe(this, NotepadRepository.class, repository -> bindData());
        // The subscription is made before these loads start, so a load that finishes at once still
        // reaches bindData through the bus.
        NotepadRepository.getInstance().loadNotepads();
        NotepadRepository.getInstance().loadTodoLists();
        NotepadRepository.getInstance().loadFestivals();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The picked index is ignored; bindConstellation reads the tag held by ZodiacManager when
        // the callback runs, and only the constellation row is redrawn.
        constellationLayout.setOnClickListener(v -> new ConstellationSelectorDialog().show(getActivity(),
                index -> bindConstellation()));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down keeps repository events from calling bindData
        // afterwards.
        EventBus.getInstance().unsubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-binding on each resume, and again when the tab is shown, picks up a new day or
        // entries edited elsewhere since the last bind.
        bindData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            bindData();
        }
    }

    public void bindData() {
        // bindData can be reached from onResume or the bus before initView has set the fields; it
        // then does nothing.
        if (solarDateText == null) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // When the manager reports its data not ready, a refresh is requested before the model is
        // read on the next line.
        if (!CalendarDataManager.getInstance().isDataReady()) {
            CalendarDataManager.getInstance().refresh();
        }
        ApiAllCalendarModel model = CalendarDataManager.getInstance().getDataSource().getCalendar();
        ApiLunarDateModel lunar = model.getLunar();
        // The date comes from the device clock and the week text from the lunar model; for
        // example, 5 March 2024 gives "2024年3月5日" plus a space and the week.
        solarDateText.setText(new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(today.getTime())
                + " " + lunar.getWeek());
        // The lunar line comes from the settings manager, not from the lunar model read above.
        lunarDateText.setText(CalendarSettingsManager.getInstance().getCalendarText());

        // 法定假日
        HolidaysBean holidays = HolidayCache.getInstance().getHolidays();
        // The key must match Vacation.date exactly, for example "2024-10-01". With no cached
        // holidays the list is empty, and the row is hidden on the next line.
        List<String> holidayNames = holidays == null ? new ArrayList<>()
                : holidays.getNamesOn(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(today.getTime()));
        holidayText.setVisibility(holidayNames.isEmpty() ? View.GONE : View.VISIBLE);
        holidayText.setText(TextUtils.join(" ", holidayNames));

        // 宜忌
        DBTabooModel taboo = model.getTaboo();
        // TextUtils.isEmpty is true for both null and "", so either shows "无".
        yiText.setText(TextUtils.isEmpty(taboo.getAppropriate()) ? "无" : taboo.getAppropriate());
        jiText.setText(TextUtils.isEmpty(taboo.getTaboo()) ? "无" : taboo.getTaboo());

        // 节气
        String jieQi = lunar.getJieQi();
        solarTermText.setText(jieQi);
        // The icon and the season background are both chosen from the same solar-term string.
        solarTermImage.setImageResource(SolarTerms.getSolarTermIcon(jieQi));
        solarTermLayout.setBackgroundResource(SolarTerms.getSeasonBackground(jieQi));

        // A full bind always redraws the constellation row and the notepad text as well.
        bindConstellation();
        // The current time is passed, and the repository picks the entries for that day.
        bindNotepads(today.getTimeInMillis());
    }

    public void bindConstellation() {
        String tag = ZodiacManager.getInstance().getSavedTag();
        ZodiacSign sign = ZodiacManager.getInstance().getZodiac(tag);
        // The icon is set even when no sign matches the tag; then the name and date texts keep
        // their earlier values.
        constellationImage.setImageResource(ZodiacIcons.getZodiacIcon(tag));
        if (sign != null) {
            constellationNameText.setText(sign.getName());
            constellationDateText.setText(sign.getStartDate() + "-" + sign.getEndDate());
        }
    }

    /**
     * 用户当天的记事、待办和节日，每类一行
     */
    public void bindNotepads(long timestamp) {
        NotepadRepository repository = NotepadRepository.getInstance();
        List<String> lines = new ArrayList<>();
        // One list is reused for all three kinds and cleared between them, so each kind is joined
        // only from its own names.
        List<String> names = new ArrayList<>();
        for (NotepadEntity entity : repository.getNotepadsOn(timestamp)) {
            names.add(entity.getTitle());
        }
        if (!names.isEmpty()) {
            // A kind adds a line only when it has entries; for example, notes "A" and "B" give
            // "记事：A、B".
            lines.add("记事：" + TextUtils.join("、", names));
        }
        names.clear();
        for (ToDoListEntity entity : repository.getTodoListsOn(timestamp)) {
            names.add(entity.getTitle());
        }
        if (!names.isEmpty()) {
            lines.add("待办：" + TextUtils.join("、", names));
        }
        names.clear();
        for (FestivalEntity entity : repository.getFestivalsOn(timestamp)) {
            names.add(entity.getFestivalName());
        }
        if (!names.isEmpty()) {
            lines.add("节日：" + TextUtils.join("、", names));
        }
        // Lines are joined with newlines, one kind per line; with no entries of any kind the fixed
        // empty message is shown.
        notepadText.setText(lines.isEmpty() ? "今天没有记事" : TextUtils.join("\n", lines));
    }
}
