package ext.weather.app.ads.home

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.lang.ref.WeakReference

/** The feed's native ads of the page and the activity they were made for. */
class NativeAdHolder {
    var activityRef: WeakReference<Activity>? = null
    val ads: MutableList<TTNativeExpressAd> = mutableListOf()
}
