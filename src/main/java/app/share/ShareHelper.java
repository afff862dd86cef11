/*
 * Thin wrappers for sharing: plain text goes through the system share chooser, while images go
 * through the Umeng social SDK.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享帮助类
 */
public class ShareHelper {


    /**
     * Must be called from the host Activity's onActivityResult so the Umeng SDK can complete a
     * share that returned through another app.
     */
    public static void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data){
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享文字（系统分享）
     */
    public static void share(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * 分享图片
     */
    public static void shareImage(Activity activity, Bitmap bitmap,
                                  SHARE_MEDIA shareMedia) {

        // The same bitmap serves as both the shared image and its thumbnail, with empty text
        // attached.
        UMImage image = new UMImage(activity, bitmap);
        UMImage thumbImage = new UMImage(activity, bitmap);
        image.setThumb(thumbImage);


        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withText("")
                .withMedia(image)
                .share();
    }
}
