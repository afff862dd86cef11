package com.just.agentweb;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's chrome-client middleware (see {@link AgentWeb}): the app's subclass sees
 * each event first; what it passes to super goes on to AgentWeb's own client (the progress bar).
 */
public class MiddlewareWebChromeBase extends WebChromeClient {

    private WebChromeClient delegate;

    final void setDelegate(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) delegate.onProgressChanged(view, newProgress);
    }
}
