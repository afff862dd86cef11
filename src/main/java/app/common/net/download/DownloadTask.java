package app.common.net.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import base.AppContextHolder;

/**
 * Downloads a file (an advertised app's APK) through the system download manager into the app's
 * download folder, with a notification that opens it when done.
 */
public class DownloadTask {

    public long start(String url) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
