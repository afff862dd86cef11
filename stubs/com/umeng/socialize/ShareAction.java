package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stub.sdk.SdkStubs;

/**
 * Stand-in for UMeng share, which can't be had here (nor WeChat or QQ): share() writes the image to
 * the app's cache, hands it to the system share sheet (through the platform's file provider when
 * the app declares it) and keeps "PLATFORM text path" in stub.sdk.SdkStubs.shares.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        File file = null;
        if (media != null && media.bitmap != null) {
            file = new File(activity.getCacheDir(), "umeng_share_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                media.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file = null;
            }
        }
        if (file != null) {
            Uri uri = FileProvider.getUriForFile(activity, PlatformConfig.fileProvider(platform), file);
            send.setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (text != null && !text.isEmpty()) send.putExtra(Intent.EXTRA_TEXT, text);
        SdkStubs.shares.add(platform + " " + text + " " + (file == null ? "" : file.getPath()));
        try {
            activity.startActivity(Intent.createChooser(send, null));
        } catch (RuntimeException e) {
            // nothing on the device takes the share; it is still recorded above
        }
    }
}
