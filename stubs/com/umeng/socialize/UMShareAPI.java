package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for UMeng share's result hub (see {@link ShareAction}). */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stand-in shares through the system share sheet and no share callback is set, so a
        // result has no one to go to.
    }
}
