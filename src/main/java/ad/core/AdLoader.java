/*
 * Tries a list of ad sources one after another until one succeeds, creating one BaseAd per
 * distinct source name through createAd and caching it in adMap. loadAndCacheAds and loadAds sort
 * the sources, fill the cache and start tryLoadNext at index 0. tryLoadNext wraps the caller's
 * listener so that an error moves on to the next source and only the last failure reaches the
 * caller. In preload mode the first source to load is kept in currentAd for showAd; otherwise each
 * source is shown directly. currentIndex, hasNextAd and currentAd are shared instance state, so
 * starting a new chain resets what a running one uses.
 */
package ad.core;

import android.app.Activity;
import android.view.View;

import com.jalladex.adshell.http.AdBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告核心控制器 (支持预加载 + 按顺序依次尝试广告源)
 */
public abstract class AdLoader {
    
    // 缓存已创建的广告实例
    public Map<String, BaseAd> adMap = new HashMap<>();
    
    // 当前加载索引
    public int currentIndex;
    
    // 是否还有后续广告源可尝试
    public boolean hasNextAd;

    public BaseAd currentAd;

    /**
     * 加载并缓存广告 (预加载)
     * @param activity 上下文
     * @param config 显示配置
     * @param sources 广告源列表
     * @param listener 回调
     */
    public void loadAndCacheAds(final Activity activity, final AdViewConfig config, final List<AdBean.AdSource> sources, final AdListener listener) {
        if (activity == null || activity.isFinishing() || sources == null || config == null) {
            if (listener != null) listener.onError();
            return;
        }
        // Sorts the caller's list in place by AdSource's natural order, which sets the try order;
        // a name already in adMap reuses that instance.
        Collections.sort(sources);

        for (AdBean.AdSource source : sources) {
            String adSource = source.getAdSource();
            if (adSource != null && !adMap.containsKey(adSource)) {
                BaseAd baseAd = createAd(source);
                if (baseAd != null) {
                    adMap.put(adSource, baseAd);
                }
            }
        }
        
        currentAd = null;
        currentIndex = 0;
        
        tryLoadNext(activity, config, sources,true, listener);
    }

	/**
	 * 普通加载广告 (不预加载，直接展示)
     *
	 * @param activity Activity
     * @param config   广告配置
     * @param sources  广告源
     * @param listener 事件监听
     */
	public void loadAds(final Activity activity, final AdViewConfig config, final List<AdBean.AdSource> sources, final AdListener listener) {
		if (activity == null || activity.isFinishing() || sources == null || config == null) {
			if (listener != null) listener.onError();
			return;
		}

		Collections.sort(sources);

		// 初始化广告实例
		for (AdBean.AdSource source : sources) {
			String adSource = source.getAdSource();
			if (adSource != null && !adMap.containsKey(adSource)) {
				BaseAd baseAd = createAd(source);
				if (baseAd != null) {
					adMap.put(adSource, baseAd);
				}
			}
		}

		currentIndex = 0;
		tryLoadNext(activity, config, sources, false, listener);
	}
    
    /**
     * 显示已加载的预加载广告
     */
	public void showAd(Activity activity, AdListener listener) {
        // The listener here only receives onError; once currentAd exists, the listener it got from
        // load receives the show events.
        if (currentAd != null) {
            currentAd.showWhenReady(activity);
        } else {
            if (listener != null) listener.onError();
        }
    }
    
	public final void tryLoadNext(final Activity activity, final AdViewConfig config, final List<AdBean.AdSource> adSources, final boolean preload, final AdListener adListener) {
		if (activity == null || activity.isFinishing() || adSources == null || config == null) {
			if (adListener != null) adListener.onError();
			return;
		}

		if (currentIndex >= adSources.size()) {
			if (adListener != null) adListener.onError();
			return;
		}

		final AdBean.AdSource adSource = adSources.get(currentIndex);
		final BaseAd baseAd = adSource.getAdSource() != null ? adMap.get(adSource.getAdSource()) : null;

		// Advanced before the load starts, so the wrapped onError, which runs later, continues
		// from the next source. With three sources, failures step the index 0, 1, 2, 3; hasNextAd
		// is false once the third starts, and its error reaches adListener once.
		currentIndex++;
		hasNextAd = currentIndex < adSources.size();
		
		if (baseAd != null) {
            AdListener wrappedListener = new AdListener() {
                @Override
                public void onError() {
                    if (hasNextAd) {
                        tryLoadNext(activity, config, adSources, preload, adListener);
                    } else {
                        if (adListener != null) adListener.onError();
                    }
                }

                @Override
                public void onAdRendered(View view) {
                    if (adListener != null) adListener.onAdRendered(view);
                }

                @Override
                public void onAdLoaded() {
                    if (adListener != null) adListener.onAdLoaded();
                    // Only preload mode remembers the loaded instance for showAd, and currentAd is
                    // assigned after the caller's onAdLoaded returns.
                    if (preload) {
                        currentAd = baseAd;
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adListener != null) adListener.onAdClicked();
                }

                @Override
                public void onAdDismiss() {
                    if (adListener != null) adListener.onAdDismiss();
                }

                @Override
                public void onAdShow() {
                    if (adListener != null) adListener.onAdShow();
                }
            };
            
            if (preload) {
                baseAd.load(activity, adSource, config, wrappedListener);
            } else {
                baseAd.show(activity, adSource, config, wrappedListener);
            }
		} else {
			// A source with a null name or no cached instance is skipped the same way as a failed
			// one.
			if (hasNextAd) {
				tryLoadNext(activity, config, adSources, preload, adListener);
			} else {
				if (adListener != null) adListener.onError();
			}
		}
	}
    
    /**
     * 销毁所有广告
     */
    public void destroy() {
        // Destroys each cached instance and empties the cache, so the next load builds fresh
        // instances through createAd.
        if (adMap != null) {
            for (Map.Entry<String, BaseAd> entry : adMap.entrySet()) {
                BaseAd ad = entry.getValue();
                if (ad != null) {
                    ad.destroy();
                }
            }
            adMap.clear();
        }
        currentAd = null;
    }
    
    /**
     * Returns the BaseAd for a source, or null when the subclass has none; a null result is just
     * left out of the cache.
     */
    public abstract BaseAd createAd(AdBean.AdSource adSource);

}
