package com.bytedance.msdk.api;

/** Stand-in for the GroMore mediation SDK's error (see api.v2.GMMediationAdSdk). */
public class AdError {
}
