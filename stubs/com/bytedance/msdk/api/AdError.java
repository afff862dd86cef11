package com.bytedance.msdk.api;

/** Stand-in for the GroMore mediation SDK's error (see api.v2.GMMediationAdSdk). */
public class AdError {

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
