package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Stand-in for AgentWeb's default WebView settings (see {@link AgentWeb}): JavaScript, DOM storage, page fitted to the width. */
public abstract class AbsAgentWebSettings {

    public static AbsAgentWebSettings getInstance() {
        return new AbsAgentWebSettings() {
        };
    }

    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
    }
}
