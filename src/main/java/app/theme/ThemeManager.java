/*
 * Process-wide singleton that reads the night-mode flag from MMKV and keeps a list of
 * ThemeListener objects, each listener held at most once.
 */
package app.theme;

import app.storage.MmkvHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 夜间模式管理类
 */
public class ThemeManager {

    public static volatile ThemeManager instance;
    public List<ThemeListener> listeners;

    public ThemeManager() {
        // A plain ArrayList with no locking, so add and remove calls are expected on one thread.
        listeners = new ArrayList<>();
    }

    /**
     * 获取Manager实例
     */
    public static ThemeManager getInstance() {
        if (instance == null) {
            synchronized (ThemeManager.class) {
                if (instance == null) {
                    instance = new ThemeManager();
                }
            }
        }

        return instance;
    }

    /**
     * 夜间模式
     */
    public boolean isNightMode() {
        // Reads key sp_key_night_mode; an absent key, or a failed read, gives false.
        return MmkvHelper.getBoolean("sp_key_night_mode", false);
    }

    /**
     * 添加listener
     */
    public void addListener(ThemeListener listener) {
        if (listener == null){
            return;
        }


        // The contains check, which uses equals, keeps each listener in the list only once.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除
     */
    public void removeListener(ThemeListener listener) {
        if (listener == null){
            return;
        }

        // Removes the single matching entry, if there is one.
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
