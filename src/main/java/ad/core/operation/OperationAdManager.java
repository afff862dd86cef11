/*
 * Process-wide entry point that forwards operation-ad load and report requests to the provider
 * installed with setProvider. Until a provider is set, every request is dropped without notice.
 */
package ad.core.operation;

import com.jalladex.adshell.http.AdBean;

public class OperationAdManager {

    public volatile static OperationAdManager sInstance;
    public OperationAdProvider mProvider;

    public static OperationAdManager getInstance() {
        if (sInstance ==  null) {
            synchronized (OperationAdManager.class) {
                if (sInstance ==  null) {
                    sInstance = new OperationAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Same as requestOperationAdWithClick with no click listener.
     */
    public void requestOperationAd(AdBean.OperationData ad, OperationAdViewHolder holder) {
        if (mProvider != null) {
            mProvider.loadOperation(ad, holder, null);
        }
    }

    public void requestOperationAdWithClick(AdBean.OperationData ad, OperationAdViewHolder holder, AdClickListener clickListener) {
        if (mProvider != null) {
            mProvider.loadOperation(ad, holder, clickListener);
        }
    }

    /**
     * A null ad is dropped here, while the load methods pass a null ad on to the provider.
     */
    public void reportOperationAd(AdBean.OperationData ad) {
        if (ad == null) {
            return;
        }
        if (mProvider != null) {
            mProvider.reportOperation(ad);
        }
    }

    public void setProvider(OperationAdProvider provider) {
        mProvider = provider;
    }
}
