package app.base.core.ui.web;

import android.app.Activity;

import com.just.agentweb.MiddlewareWebChromeBase;

/** The in-app browser's chrome-client link; it passes every event on unchanged. */
public class WebChromeMiddleware extends MiddlewareWebChromeBase {
    public WebChromeMiddleware(Activity activity) {
    }
}
