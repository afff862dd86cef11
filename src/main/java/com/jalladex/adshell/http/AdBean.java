/*
 * Holds the ad configuration as plain public fields. Gson fills the fields directly, and every
 * getter just returns its field. The top level holds the app ids, the out-of-app switches and a
 * list of places. Each place holds its sources, and a source can carry self-run creatives. Nothing
 * here checks a value or gives it a default, so a key missing from the JSON leaves its field null,
 * zero or false.
 */
package com.jalladex.adshell.http;

import java.util.List;

/**
 * The ad config the ad server sends (GET /common/v3/ad/config) and AdConfigManager caches under
 * sp_key_ad_config: the network app ids, the out-of-app switches and the ad places. Read by Gson;
 * the JSON names are the field names.
 */
public class AdBean {

    /**
     * Null when the JSON has no adAppId object.
     */
    public AdAppId adAppId;
    public DTOExternalAd externalAd;
    public List<AdPlace> adPlaces;
    public boolean downloadTip;

    public AdAppId getAdAppId() {
        return adAppId;
    }

    public DTOExternalAd getExternalAd() {
        return externalAd;
    }

    public List<AdPlace> getAdPlaces() {
        return adPlaces;
    }

    public boolean isDownloadTip() {
        return downloadTip;
    }

    /** The networks' app ids as the server gives them. */
    public static class AdAppId {
        public String csj;
        public String gdt;
        public String baidu;
        public String ks;
    }

    /** One ad slot: its type, its networks in order and its timing (all times in seconds). */
    public static class AdPlace {
        public String placeId;
        /** "splash", "table", "template", "text" or "contentvideo". */
        public String type;
        /**
         * Holds the sources in the order the JSON lists them. Collections.sort on this list uses
         * AdSource.compareTo to put the lowest priority first.
         */
        public List<AdSource> adList;
        /**
         * Zero when the key is missing; these three longs get no other default.
         */
        public long intervalTime;
        public long showTime;
        public long delayShowTime;
        public List<String> tabsConfig;
        public String newsType;
        public NewsConfigs newsConfigs;
        public DTOH5NewsInfo dtoh5NewsInfo;

        public String getPlaceId() {
            return placeId;
        }

        public String getType() {
            return type;
        }

        public List<AdSource> getAdList() {
            return adList;
        }

        public long getIntervalTime() {
            return intervalTime;
        }

        public long getShowTime() {
            return showTime;
        }

        public long getDelayShowTime() {
            return delayShowTime;
        }

        public List<String> getTabsConfig() {
            return tabsConfig;
        }

        public String getNewsType() {
            return newsType;
        }

        public NewsConfigs getNewsConfigs() {
            return newsConfigs;
        }

        public DTOH5NewsInfo getDtoh5NewsInfo() {
            return dtoh5NewsInfo;
        }
    }

    /** One network of a place. Sources sort by priority, lowest first: that is the waterfall. */
    public static class AdSource implements Comparable<AdSource> {
        /** "csj", "gdt", "baidu", "ks", "gromore" or "operation". */
        public String adSource;
        public String sdkPlaceId;
        /**
         * compareTo reads only this field. Equal priorities compare as 0, and because
         * Collections.sort is stable, such sources keep their JSON order.
         */
        public int priority;
        public int width;
        public int height;
        /**
         * Null when the key is missing; this class has no fallback from sdkPlaceId to these ids.
         */
        public SdkDefaultPlaceId sdkDefaultPlaceId;
        public List<OperationData> operationData;
        public int operationStyle;
        public int numberColumns;

        public String getAdSource() {
            return adSource;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public SdkDefaultPlaceId getSdkDefaultPlaceId() {
            return sdkDefaultPlaceId;
        }

        public List<OperationData> getOperationData() {
            return operationData;
        }

        public int getOperationStyle() {
            return operationStyle;
        }

        public int getNumberColumns() {
            return numberColumns;
        }

        @Override
        public int compareTo(AdSource other) {
            // Integer.compare avoids the overflow that a plain subtraction could hit:
            // Integer.MIN_VALUE - 1 wraps around to a positive number.
            return Integer.compare(priority, other.priority);
        }
    }

    /**
     * Holds one more place id for each of two networks, kept beside AdSource.sdkPlaceId.
     */
    public static class SdkDefaultPlaceId {
        public String csjPlaceId;
        public String gdtPlaceId;

        public String getCsjPlaceId() {
            return csjPlaceId;
        }

        public String getGdtPlaceId() {
            return gdtPlaceId;
        }
    }

    /** One self-run creative. type: "h5", "download" or "deeplink". Sizes in dp. */
    public static class OperationData {
        public String imgUrl;
        public String title;
        public String desc;
        public String type;
        public String url;
        public String deeplink;
        public int width;
        public int height;
        public boolean hasCloseButton;
        public int titleFontSize;
        public int descFontSize;
        /**
         * A list of strings sent with the creative; it is null when the key is missing.
         */
        public List<String> operationSource;
        public XiaoManAdConfig xiaoManAdConfig;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public boolean isHasCloseButton() {
            return hasCloseButton;
        }

        public int getTitleFontSize() {
            return titleFontSize;
        }

        public int getDescFontSize() {
            return descFontSize;
        }

        public List<String> getOperationSource() {
            return operationSource;
        }

        public XiaoManAdConfig getXiaoManAdConfig() {
            return xiaoManAdConfig;
        }
    }

    /**
     * A nested block of an OperationData with its own place id, title, image and size.
     */
    public static class XiaoManAdConfig {
        public String placeId;
        public boolean userOperationSource;
        public String title;
        public String imgUrl;
        public int width;
        public int height;

        public String getPlaceId() {
            return placeId;
        }

        public boolean isUserOperationSource() {
            return userOperationSource;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** A news channel: its name and the id the feed is asked for. */
    public static class Channel {
        /**
         * Channel is the only class here with a constructor. Gson can still build it from JSON
         * without a no-argument constructor, because it then allocates the instance without
         * running any constructor.
         */
        public String name;
        public String id;

        public Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }

    public static class NewsConfigs {
        /**
         * Null when the place sends no channels.
         */
        public List<Channel> channelList;

        public List<Channel> getChannelList() {
            return channelList;
        }
    }

    /** The out-of-app ads: the keep-alive daemon and the wallpaper prompt. */
    public static class DTOExternalAd {
        /**
         * False when the key is missing, because Gson leaves the primitive at its default.
         */
        public boolean daemonOpen;
        public DTOWallpaper wallpaper;

        public boolean isDaemonOpen() {
            return daemonOpen;
        }

        public DTOWallpaper getWallpaper() {
            return wallpaper;
        }
    }

    public static class DTOWallpaper {
        public boolean open;
        /**
         * Zero when the key is missing.
         */
        public long intervalTime;

        public boolean isOpen() {
            return open;
        }

        public long getIntervalTime() {
            return intervalTime;
        }
    }

    /** The lock-screen news place's caps: seconds between shows and shows per day (0: no cap). */
    public static class DTOH5NewsInfo {
        public long intervalTime;
        public int singleDayShowNums;

        public long getIntervalTime() {
            return intervalTime;
        }

        public int getSingleDayShowNums() {
            return singleDayShowNums;
        }
    }
}
