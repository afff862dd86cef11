/*
 * Process-wide flag for personal recommendations, stored as a boolean in MMKV under
 * "sp_personal_recommend". The enable and disable methods write it, and isPersonalRecommendEnabled
 * reads it.
 */
package personal.recommend;

import app.storage.MmkvHelper;

public class PersonalRecommendManager {

    public static volatile PersonalRecommendManager instance;

    public static PersonalRecommendManager getInstance() {
        if (instance == null) {
            synchronized (PersonalRecommendManager.class) {
                if (instance == null) {
                    instance = new PersonalRecommendManager();
                }
            }
        }
        return instance;
    }

    public boolean isPersonalRecommendEnabled() {
        // With nothing stored yet, the feature counts as enabled.
        return MmkvHelper.getBoolean("sp_personal_recommend", true);
    }

    public void disablePersonalRecommend() {
        MmkvHelper.putBoolean("sp_personal_recommend", false);
    }

    public void enablePersonalRecommend() {
        MmkvHelper.putBoolean("sp_personal_recommend", true);
    }
}
