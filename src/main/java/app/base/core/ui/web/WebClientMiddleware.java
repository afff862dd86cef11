package app.base.core.ui.web;

import android.app.Activity;

import com.just.agentweb.MiddlewareWebClientBase;

/** The in-app browser's web-client link; it passes every event on unchanged. */
public class WebClientMiddleware extends MiddlewareWebClientBase {
    public WebClientMiddleware(Activity activity) {
    }
}
