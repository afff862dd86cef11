/*
 * Common base for one ad instance: it takes ids, size and operation data from an AdBean.AdSource,
 * applies overrides from an AdViewConfig, and leaves the real work to a subclass through startAd,
 * displayAd and destroy. Subclasses report progress through the notify methods, which forward to
 * the current AdListener and keep the loaded and failed flags. showWhenReady uses those flags to
 * choose between displaying, reporting an error or marking a pending show. load and show re-read
 * the source on every call, so one instance can be reused.
 */
package ad.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jalladex.adshell.http.AdBean;

import java.util.List;

/**
 * 抽象广告基类
 */
public abstract class BaseAd {
    
    // 基础配置
    public String sdkPlaceId;
    public String csjPlaceId;
    public List<AdBean.OperationData> operationData;
    public int operationStyle;
    public int numberColumns;
    public int width;
    public int height;
    
    // 状态标记
    public boolean pendingShow;
    public boolean loaded;
    public boolean failed;
    
    // 视图容器 & 开关
    public ViewGroup container;
    public boolean autoRefresh;
    public boolean skipButton;
    public boolean enabled;
    
    // 事件回调
    public AdListener listener;

    /**
     * Parses at creation so fields are set before load or show; a null source leaves them at their
     * defaults.
     */
    public BaseAd(AdBean.AdSource adSource) {
        parseAdSource(adSource);
    }

    /**
     * Values from a null source or a missing default-place-id section keep their previous
     * contents, which matters when an instance is reused.
     */
    public final void parseAdSource(AdBean.AdSource adSource) {
        if (adSource != null) {
            sdkPlaceId = adSource.getSdkPlaceId();
            width = adSource.getWidth();
            height = adSource.getHeight();
            AdBean.SdkDefaultPlaceId sdkDefaultPlaceId = adSource.getSdkDefaultPlaceId();
            if (sdkDefaultPlaceId != null) {
                csjPlaceId = sdkDefaultPlaceId.getCsjPlaceId();
                sdkDefaultPlaceId.getGdtPlaceId();
            }
            operationData = adSource.getOperationData();
            operationStyle = adSource.getOperationStyle();
            numberColumns = adSource.getNumberColumns();
        }
    }


	/**
	 * 加载广告 (通常是预加载)
     *
	 * @param activity Activity
     * @param adSource 广告源配置
     * @param config   展示配置
     * @param listener 事件回调
     */
	public void load(Activity activity, AdBean.AdSource adSource, AdViewConfig config, AdListener listener) {
        parseAdSource(adSource);
        this.listener = listener;
        
        if (config != null) {
            container = config.getContainer();
            // Config size overrides the source only when nonzero: source width 640 with config
            // width 0 keeps 640, and config width 300 gives 300.
            if (config.getWidth() != 0) {
                width = config.getWidth();
            }
            if (config.getHeight() != 0) {
                height = config.getHeight();
            }
            autoRefresh = config.isAutoRefresh();
            skipButton = config.isSkipButton();
            enabled = config.isEnabled();
        }

        // Reset before startAd so an earlier failure or load does not make showWhenReady act on
        // stale state.
        failed = false;
        loaded = false;
        // 子类实现具体的加载逻辑
        startAd(activity, true);
    }

    /**
     * 立即展示广告
     */
	public void show(Activity activity, AdBean.AdSource adSource, AdViewConfig config,
					 AdListener listener) {
        parseAdSource(adSource);
        this.listener = listener;

        if (config != null) {
            container = config.getContainer();
            if (config.getWidth() != 0) {
                width = config.getWidth();
            }
            if (config.getHeight() != 0) {
                height = config.getHeight();
            }
            autoRefresh = config.isAutoRefresh();
            skipButton = config.isSkipButton();
            enabled = config.isEnabled();
        }

        // 子类实现具体的展示逻辑
        startAd(activity, false);
    }

    /**
     * 失败则回调错误，已加载则展示，否则标记为待展示
     */
    public void showWhenReady(Activity activity) {
        // Failure is checked first, so an ad that failed is never shown. loaded is set by
        // notifyLoaded, so a loaded ad is shown at once. Otherwise pendingShow records the request
        // for the subclass.
        if (failed) {
            notifyError();
        } else if (loaded) {
            displayAd(activity);
        } else {
            // Nothing in this class reads or clears this flag; acting on it is left to the
            // subclass.
            pendingShow = true;
        }
    }
	
	/**
	 * 通知点击事件 (子类调用)
     */
	public void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    /**
     * 通知关闭事件 (子类调用)
     */
    public void notifyDismissed() {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    /**
     * 通知加载成功 (子类调用)
     */
    public void notifyLoaded() {
        // Set before the listener runs, so a showWhenReady call made from onAdLoaded displays at
        // once.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 通知展示事件 (子类调用)
     */
    public void notifyShown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 通知加载失败 (子类调用)
     */
    public void notifyError() {
        // Set before the listener runs, so later showWhenReady calls report the error instead of
        // waiting.
        failed = true;
        if (listener != null) {
            listener.onError();
        }
    }

    /**
     * 通知视图已就绪 (子类调用)
     */
    public void notifyViewReady(View view) {
        if (listener != null) {
            listener.onAdRendered(view);
        }
    }

	/**
	 * 销毁广告资源
     */
	public abstract void destroy();

	/**
	 * 启动广告
     *
	 * @param activity Activity
     * @param isPreload 是否为预加载模式
     */
	public abstract void startAd(Activity activity, boolean isPreload);
    
    /**
     * 真正展示广告
     */
    public abstract void displayAd(Activity activity);

}
