package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

/** Stand-in for AllenVersionChecker's version request (see com.allenliu.versionchecklib.v2.AllenVersionChecker): a GET of the URL with the params as query. */
public class RequestVersionBuilder {

    String url;
    HttpParams params = new HttpParams();

    public RequestVersionBuilder setRequestUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams params) {
        if (params != null) this.params = params;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(this, listener);
    }
}
