/*
 * Tries a list of rewarded-video ad sources one after another until one loads. loadAll sorts the
 * sources, builds one adapter per SDK name and starts at the first source. loadNext hands the
 * current source to its adapter with a wrapping listener that passes every event through, except
 * an error, which moves on to the next source. The shared index and hasNext fields track progress,
 * so only one chain should run per loader at a time. The caller's listener gets an error only
 * after the last source has failed or been skipped.
 */
package ads.reward.adapter;

import android.app.Activity;

import ad.core.RewardVideoListener;
import ad.core.AdViewConfig;
import com.jalladex.adshell.http.AdBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader {

    /**
     * Keyed by SDK name such as "csj", so sources that share a name also share one adapter and its
     * state.
     */
    public Map<String, RewardAdAdapter> adapters;

    /**
     * Position of the next source loadNext will try; loadAll resets it to 0.
     */
    public int index;
    public boolean hasNext;

    public RewardAdLoader() {
        adapters = new HashMap<>();
    }

    public void loadAll(Activity activity,
                        AdViewConfig config,
                        List<AdBean.AdSource> sources,
                        RewardVideoListener listener) {
        if (activity == null || activity.isFinishing()
                || sources == null || config == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }

        // Sorts the caller's list in place, in the order AdSource defines, and that order decides
        // which source is tried first.
        Collections.sort(sources);
        for (AdBean.AdSource advert : sources){
            String sdk = advert.getAdSource();
            // Only the first source with a given SDK name creates an adapter. Names that
            // createAdapter does not know get no entry, and loadNext skips them.
            if (sdk != null && !adapters.containsKey(sdk)) {
                RewardAdAdapter adapter = createAdapter(advert);
                if (adapter != null) {
                    adapters.put(sdk, adapter);
                }
            }
        }

        index = 0;
        loadNext(activity, config, sources, listener);
    }

    public final void loadNext(final Activity activity, final AdViewConfig config,
                               final List<AdBean.AdSource> sources, final RewardVideoListener listener) {
        if (activity == null || activity.isFinishing()
                || sources == null || config == null) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }
        if (index >= sources.size()) {
            if (listener != null) {
                listener.onVideoError();
            }
            return;
        }

        final AdBean.AdSource advert = sources.get(index);
        RewardAdAdapter adapter = null;
        if (advert.getAdSource() != null) {
            adapter = adapters.get(advert.getAdSource());
        }

        // Advanced before the load starts, so an error callback, even one fired during startLoad,
        // moves on to the next source. With three sources, trying the first sets index to 1 and
        // hasNext to true. When the third is tried, index becomes 3 and hasNext false, so its
        // error reaches the caller.
        index++;
        hasNext = index < sources.size();
        if (adapter != null) {
            adapter.startLoad(activity, advert, config, new RewardVideoListener() {
                @Override
                public void onAdLoaded() {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdSkipped() {
                    if (listener != null) {
                        listener.onAdSkipped();
                    }
                }

                @Override
                public void onAdShown() {
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onAdClosed();
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    if (listener != null) {
                        listener.onRewardedAdClosed();
                    }
                }

                @Override
                public void onVideoError() {
                    // fall back to the next ad source while one is left
                    if (hasNext) {
                        loadNext(activity, config, sources, listener);
                    } else {
                        if (listener != null) {
                            listener.onVideoError();
                        }
                    }
                }
            });
        } else {
            // A source with no adapter is skipped the same way a failed one is.
            if (hasNext) {
                loadNext(activity, config, sources, listener);
            } else {
                if (listener != null) {
                    listener.onVideoError();
                }
            }
        }
    }

    public final RewardAdAdapter createAdapter(AdBean.AdSource advert) {
        if (advert == null) {
            return null;
        }

        RewardAdAdapter adapter = null;
        if (advert.getAdSource() != null) {
            switch (advert.getAdSource()) {
                case "csj":
                    adapter = new CsjRewardAdapter();
                    break;

                case "gdt":
                    adapter = new GdtRewardAdapter();
                    break;

                case "ks":
                    adapter = new KsRewardAdapter();
                    break;

                default:
                    break;
            }
        }

        return adapter;
    }

}
