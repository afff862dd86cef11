package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

/** Stand-in for AllenVersionChecker's request parameters (see com.allenliu.versionchecklib.v2.AllenVersionChecker). */
public class HttpParams extends LinkedHashMap<String, Object> {
}
