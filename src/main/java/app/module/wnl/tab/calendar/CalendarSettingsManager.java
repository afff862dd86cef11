/*
 * A lazily created singleton holding its own CalendarCache, separate from the one
 * CalendarDataManager keeps, for the calendar tab's text and readiness checks. Each accessor
 * creates the cache on first use. resetData swaps in a fresh one, and setDataSource accepts a
 * replacement but ignores null.
 */
package app.module.wnl.tab.calendar;

import app.module.wnl.data.CalendarCache;

public class CalendarSettingsManager {

    public static volatile CalendarSettingsManager instance;

    public static CalendarSettingsManager getInstance() {
        // Double-checked locking on the volatile field, so only one manager is created across
        // threads.
        if (instance == null) {
            synchronized (CalendarSettingsManager.class) {
                if (instance == null) {
                    instance = new CalendarSettingsManager();
                }
            }
        }
        return instance;
    }

    public CalendarCache dataSource;

    public String getCalendarText() {
        if (dataSource == null) {
            dataSource = new CalendarCache();
        }
        // Reads through to the cache, which is created here if nothing has set or created one yet.
        return dataSource.getCalendarText();
    }

    public CalendarCache getDataSource() {
        if (dataSource == null) {
            dataSource = new CalendarCache();
        }
        return dataSource;
    }

    public boolean isDataReady() {
        if (dataSource == null) {
            dataSource = new CalendarCache();
        }
        return dataSource.isReady();
    }

    public void resetData() {
        dataSource = new CalendarCache();
    }

    public void setDataSource(CalendarCache dataSource) {
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }
}
