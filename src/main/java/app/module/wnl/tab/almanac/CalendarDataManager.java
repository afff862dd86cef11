/*
 * A lazily created singleton that holds one shared CalendarCache for the almanac tab; refresh,
 * readiness checks and release all go to that cache. Each accessor creates a cache on first use,
 * so none of them works on a null source. resetData discards the current cache, and setDataSource
 * swaps in a caller's cache.
 */
package app.module.wnl.tab.almanac;

import app.module.wnl.data.CalendarCache;

/**
 * 日历相关数据管理者
 */
public class CalendarDataManager {

    public static volatile CalendarDataManager instance;

    public static CalendarDataManager getInstance() {
        // Double-checked locking on the volatile field, so only one manager is created across
        // threads.
        if (instance == null) {
            synchronized (CalendarDataManager.class) {
                if (instance == null) {
                    instance = new CalendarDataManager();
                }
            }
        }
        return instance;
    }

    public CalendarCache dataSource;

    public void refresh() {
        if (dataSource == null) {
            dataSource = new CalendarCache();
        }
        dataSource.refresh();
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

    public void releaseData() {
        if (dataSource == null) {
            dataSource = new CalendarCache();
        }
        // If no cache exists yet, an empty one is created first and then released.
        dataSource.release();
    }

    public void resetData() {
        dataSource = new CalendarCache();
    }

    public void setDataSource(CalendarCache dataSource) {
        // Null is ignored, so the current cache stays in place.
        if (dataSource != null) {
            this.dataSource = dataSource;
        }
    }
}
