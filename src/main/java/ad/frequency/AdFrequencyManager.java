/*
 * Decides whether lock-screen, table and wallpaper ads may show. It combines config from
 * AdConfigManager, the user's VIP flag, and times and counts kept in MMKV. The record methods
 * store the time of a show and add one to a daily counter. The matching should methods read those
 * same keys, reset the counter on a new day, and then check both the minimum interval and the
 * daily cap. VIP users never qualify for any of the three. The wallpaper check writes its own time
 * when it returns true, so a true answer is itself counted as a show.
 */
package ad.frequency;

import com.jalladex.adshell.http.AdBean;

import app.storage.MmkvHelper;
import com.common.base.util.DateUtil;
import ad.config.AdConfigManager;
import app.user.UserManager;

public class AdFrequencyManager {

    /**
     * Built lazily with double-checked locking; volatile makes the fully built instance visible to
     * other threads.
     */
    public static volatile AdFrequencyManager instance;

    public static AdFrequencyManager getInstance() {
        if (instance == null) {
            synchronized (AdFrequencyManager.class) {
                if (instance == null) {
                    instance = new AdFrequencyManager();
                }
            }
        }
        return instance;
    }


    /**
     * Call after each lock-screen show so shouldShowLockScreen sees the new time and count; the
     * key names must match that method's keys.
     */
    public void recordLockScreenShow(){
        MmkvHelper.putLong("kv_key_lock_screen_last_time",System.currentTimeMillis());
        MmkvHelper.putInt("kv_key_lock_screen_nums",MmkvHelper.getInt("kv_key_lock_screen_nums",0)+1);
    }

    public void recordTableShow(){
        MmkvHelper.putLong("kv_key_lock_table_last_time",System.currentTimeMillis());
        MmkvHelper.putInt("kv_key_lock_table_nums",MmkvHelper.getInt("kv_key_lock_table_nums",0)+1);
    }

    public boolean shouldShowLockScreen(){
        AdBean.AdPlace adPlace = AdConfigManager.getInstance().getAdPlace("10006h5infoflowWZSP");
        boolean isVip = UserManager.getInstance().isVip();
        if(isVip){
            return false;
        }
        if(adPlace!=null){
            AdBean.DTOH5NewsInfo info = adPlace.getDtoh5NewsInfo();
            if(info!=null){
                // The config interval is in seconds. For example, 60 becomes 60000 ms.
                long interval = info.getIntervalTime()*1000L;
                int singleDayCount = info.getSingleDayShowNums();
                long currentTime = System.currentTimeMillis();
                long lastShowTime = MmkvHelper.getLongWithDefault("kv_key_lock_screen_last_time",0L);
                // The counter is cleared when the last show fell on another day, so the cap counts
                // only today's shows.
                if(!DateUtil.isSameDay(currentTime,lastShowTime)){
                    MmkvHelper.putInt("kv_key_lock_screen_nums",0);
                }
                boolean isShowRight = true;
                int currentCount = MmkvHelper.getInt("kv_key_lock_screen_nums",0);
                // A limit of 0 means no daily cap. Otherwise showing stops once the stored count
                // reaches the limit.
                if(currentCount >= singleDayCount && singleDayCount!=0){
                    isShowRight = false;
                }
                // Example: with a 60 s interval and the last show 30 s ago, 30000 < 60000, so the
                // answer is false even when the count is under the cap.
                if(currentTime - lastShowTime >= interval && isShowRight){
                    return true;
                }
            }
        }
        return false;
    }

    public boolean shouldShowTable(){
        boolean isVip = UserManager.getInstance().isVip();
        if(isVip){
            return false;
        }
        AdBean.AdPlace adPlace = AdConfigManager.getInstance().getAdPlace("10006tableHCS7");
        if(adPlace!=null){
            // Unlike the lock-screen check, the interval and the daily cap (from getShowTime) come
            // straight from the place, not from a nested info object.
            long interval = adPlace.getIntervalTime()*1000L;
            long singleDayCount = adPlace.getShowTime();
            long currentTime = System.currentTimeMillis();
            long lastShowTime = MmkvHelper.getLongWithDefault("kv_key_lock_table_last_time",0L);
            if(!DateUtil.isSameDay(currentTime,lastShowTime)){
                MmkvHelper.putInt("kv_key_lock_table_nums",0);
            }
            boolean isShowRight = true;
            int currentCount = MmkvHelper.getInt("kv_key_lock_table_nums",0);
            if(currentCount >= singleDayCount && singleDayCount!=0){
                isShowRight = false;
            }
            if(currentTime - lastShowTime >= interval && isShowRight){
                return true;
            }
        }
        return false;
    }


    public boolean shouldShowWallpaper(){
        boolean isVip = UserManager.getInstance().isVip();
        if(isVip){
            return false;
        }
        AdBean adBean = AdConfigManager.getInstance().getAdConfig();
        if(adBean!=null) {
            if (adBean.getExternalAd() == null) {
                return false;
            }
            AdBean.DTOWallpaper dtoWallpaper = adBean.getExternalAd().getWallpaper();
            if(dtoWallpaper!=null) {
                if(dtoWallpaper.isOpen()) {
                    long currentTime = System.currentTimeMillis();
                    long interval = dtoWallpaper.getIntervalTime() * 1000L;
                    long lastShowTime = MmkvHelper.getLongWithDefault("kv_key_wallpaper_last_time", 0L);
                    // Storing the time here starts the next interval at once. No daily cap applies
                    // to wallpaper.
                    if (currentTime - lastShowTime >= interval) {
                        MmkvHelper.putLong("kv_key_wallpaper_last_time",System.currentTimeMillis());
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
