/*
 * Holds the calendar tab's constellation list, prayer data, festival list and a count. The setters
 * return this, so several can be chained in one expression.
 */
package app.module.wnl.tab.calendar.model.tab;

import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;

import java.util.List;

public class CalendarTabData {

    // 星座列表
    public List<CalendarTabBean.Constellation> constellations;

    // 祈福数据
    public CalendarTabBean.DTOPray pray;

    // 节日列表
    public List<CalendarTabBean.CalendarFestivalBean> festivals;

    /**
     * Set only through setCount; nothing here ties it to the size of the lists.
     */
    public int count;

    public List<CalendarTabBean.Constellation> getConstellations() {
        return constellations;
    }

    public CalendarTabBean.DTOPray getPray() {
        return pray;
    }

    public List<CalendarTabBean.CalendarFestivalBean> getFestivals() {
        return festivals;
    }

    public int getCount() {
        return count;
    }

    public CalendarTabData setConstellations(List<CalendarTabBean.Constellation> constellations) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // here.
        this.constellations = constellations;
        return this;
    }

    public CalendarTabData setPray(CalendarTabBean.DTOPray pray) {
        this.pray = pray;
        return this;
    }

    public CalendarTabData setFestivals(List<CalendarTabBean.CalendarFestivalBean> festivals) {
        this.festivals = festivals;
        return this;
    }

    public CalendarTabData setCount(int count) {
        this.count = count;
        return this;
    }

    // 天气列表不保存
    public CalendarTabData setWeatherForecast(List<CalendarTabBean.CalendarWeatherFifteen> list) {
        // The list is ignored and the object returned unchanged, so the call can still sit in a
        // setter chain.
        return this;
    }
}
