package com.allenliu.versionchecklib.v2.builder;

/** Stand-in for the update AllenVersionChecker offers (see com.allenliu.versionchecklib.v2.AllenVersionChecker). */
public class UIData {

    private String title = "发现新版本", content = "", downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
