package com.baidu.mobad.feeds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for a native ad of the older Baidu feeds SDK (shown by com.baidu.mobads.component.FeedNativeView):
 * a title and a landing page, which handleClick opens.
 */
public class XAdNativeResponse {

    private final String title, landingUrl;

    public XAdNativeResponse(String title, String landingUrl) {
        this.title = title;
        this.landingUrl = landingUrl;
    }

    public String getTitle() {
        return title;
    }

    public void handleClick(View view) {
        if (landingUrl == null || landingUrl.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
