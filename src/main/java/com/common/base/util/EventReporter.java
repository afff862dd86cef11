package com.common.base.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import base.AppContextHolder;

/**
 * Shows a short message to the user as a toast. An empty text shows nothing; a call off the main
 * thread is posted to it.
 */
public class EventReporter {

    public static void show(String text) {
        if (TextUtils.isEmpty(text) || AppContextHolder.getApp() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContextHolder.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void report(String text) {
        show(text);
    }
}
