/*
 * Mutable holder for where and how an ad is shown: target views, size, behaviour flags and place
 * id, with a builder that copies its own fields into a fresh instance. BaseAd.load and show read
 * only the container, width, height, autoRefresh, skipButton and enabled values from it.
 */
package ad.core;

import android.view.ViewGroup;

/**
 * 广告显示配置
 */
public class AdViewConfig {

    // 父容器
    public ViewGroup parentView;
    // 广告容器
    public ViewGroup container;
    // 宽高
    public int width;
    /**
     * Width and height of 0 mean "not set": BaseAd.load and show then keep the size from the ad
     * source.
     */
    public int height;
    
    // 各种开关配置
    public boolean autoRefresh;
    public boolean skipButton;
    /**
     * fullScreen, transparent and dismissible, like parentView, are not copied by BaseAd.load or
     * show, so any use of them has to read this config directly.
     */
    public boolean fullScreen;
    public boolean transparent;
    public boolean dismissible;
    /**
     * Starts true here and in the builder, so a config that never sets it leaves the ad enabled.
     */
    public boolean enabled = true;
    
    // 广告位ID
    public String placeId;

    public ViewGroup getContainer() {
        return container;
    }

    public int getHeight() {
        return height;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isSkipButton() {
        return skipButton;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSkipButton(boolean skipButton) {
        this.skipButton = skipButton;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Builder fields are public and each with-method returns the builder, so setters can be
     * chained in any order before build.
     */
    public static class AdViewConfigBuilder {
        public ViewGroup container, parentView;
        public int width, height;
        public String placeId;
        public boolean transparent, skipButton, dismissible, autoRefresh, fullScreen;
        public boolean enabled = true;

        /**
         * Each call creates a new config and copies every builder field into it, so later builder
         * changes do not reach configs already built; the views themselves are shared references.
         */
        public AdViewConfig build() {
            AdViewConfig config = new AdViewConfig();
            config.setContainer(container);
            config.setWidth(width);
            config.setHeight(height);
            config.setPlaceId(placeId);
            config.setAutoRefresh(autoRefresh);
            config.setFullScreen(fullScreen);
            config.setSkipButton(skipButton);
            config.setDismissible(dismissible);
            config.setEnabled(enabled);
            config.setTransparent(transparent);
            config.setParentView(parentView);
            return config;
        }

        public AdViewConfigBuilder withContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public AdViewConfigBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AdViewConfigBuilder withHeight(int height) {
            this.height = height;
            return this;
        }


        public AdViewConfigBuilder withFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public AdViewConfigBuilder withAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public AdViewConfigBuilder withParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public AdViewConfigBuilder withPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public AdViewConfigBuilder withTransparent(boolean transparent) {
            this.transparent = transparent;
            return this;
        }

        public AdViewConfigBuilder withWidth(int width) {
            this.width = width;
            return this;
        }
    }

}
