/*
 * Sets up the whole page as soon as createAgentWeb runs, so the WebView is in its parent before go
 * is called. Of AgentWeb's own handling, only the progress bar, the blocking of unknown schemes
 * and the main-frame error view are imitated.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb, a WebView wrapper not on Maven Central. The builder chain puts a real
 * android.webkit.WebView (with a thin progress bar when asked) into the given parent; go(url)
 * loads it. Its own clients drive the progress bar, block links of unknown schemes when asked, and
 * show the main-frame error layout (a tap reloads). Middlewares see the events first. The
 * parameters the app only passes null to are typed Object: AgentWeb's defaults stand.
 */
public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView webView;
    private final FrameLayout frame;
    private final AgentBuilder config;
    private ProgressBar progress;
    private View errorView;
    private boolean pageFailed;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder b) {
        config = b;
        Activity activity = b.activity;
        webView = new WebView(activity);
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (b.indicator) {
            float dp = activity.getResources().getDisplayMetrics().density;
            progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            if (b.indicatorColor != -1) progress.setProgressTintList(ColorStateList.valueOf(b.indicatorColor));
            int height = (int) ((b.indicatorHeightDp > 0 ? b.indicatorHeightDp : 2) * dp);
            frame.addView(progress, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        }
        b.parent.addView(frame, b.layoutParams);
        (b.settings != null ? b.settings : AbsAgentWebSettings.getInstance()).toSetting(webView);

        WebChromeClient chrome = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress == null) return;
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        };
        if (b.chromeMiddleware != null) {
            b.chromeMiddleware.setDelegate(chrome);
            chrome = b.chromeMiddleware;
        }
        webView.setWebChromeClient(chrome);

        WebViewClient client = new DefaultClient();
        if (b.clientMiddleware != null) {
            b.clientMiddleware.setDelegate(client);
            client = b.clientMiddleware;
        }
        webView.setWebViewClient(client);
    }

    private final class DefaultClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return blocks(request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return blocks(Uri.parse(url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!pageFailed && errorView != null) errorView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) showError();
        }
    }

    private boolean blocks(Uri uri) {
        String scheme = uri.getScheme();
        boolean web = "http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
                || "data".equals(scheme) || "file".equals(scheme) || "javascript".equals(scheme);
        return !web && config.interceptUnknownUrl;
    }

    private void showError() {
        pageFailed = true;
        if (config.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(frame.getContext()).inflate(config.errorLayout, frame, false);
            View trigger = config.errorClickId != 0 ? errorView.findViewById(config.errorClickId) : null;
            (trigger != null ? trigger : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public WebView getWebView() {
        return webView;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) parent.removeView(frame);
                webView.destroy();
            }
        };
    }

    /** The back key goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator, interceptUnknownUrl;
        int indicatorColor = -1, indicatorHeightDp = -1, errorLayout, errorClickId;
        MiddlewareWebChromeBase chromeMiddleware;
        MiddlewareWebClientBase clientMiddleware;
        AbsAgentWebSettings settings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** color -1: the default colour; heightDp -1: the default height. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            indicator = true;
            indicatorColor = color;
            indicatorHeightDp = heightDp;
            return this;
        }

        /**
         * A client given here is dropped, unlike in AgentWeb, which installs it on the WebView; in
         * this stub, only the middlewares see the events ahead of the built-in clients.
         */
        public AgentBuilder setWebChromeClient(Object client) {
            return this;
        }

        public AgentBuilder setWebViewClient(Object client) {
            return this;
        }

        public AgentBuilder setWebView(Object view) {
            return this;
        }

        public AgentBuilder setPermissionInterceptor(Object interceptor) {
            return this;
        }

        public AgentBuilder setWebLayout(Object webLayout) {
            return this;
        }

        public AgentBuilder setAgentWebUIController(Object controller) {
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(Object ways) {
            return this;
        }

        public AgentBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            chromeMiddleware = middleware;
            return this;
        }

        public AgentBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            clientMiddleware = middleware;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings webSettings) {
            settings = webSettings;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutId, int clickViewId) {
            errorLayout = layoutId;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * Returns at once because createAgentWeb has already built and attached the WebView; in
         * AgentWeb, ready() does that setup, and go() calls it first when needed.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
