package app.weather.common.ad.banner

import android.app.Activity
import android.widget.FrameLayout
import ad.core.AdViewConfig
import ad.overlay.BannerAdLoader

/** One banner slot of a detail page. */
class AdManager {
    private var loader: BannerAdLoader? = null

    fun show(activity: Activity, container: FrameLayout) {
        val config = AdViewConfig.AdViewConfigBuilder().withContainer(container).withPlaceId("10006templateGWMK").build()
        loader = (loader ?: BannerAdLoader()).also { it.show(activity, container, config) }
    }

    fun release() {
        loader?.release()
        loader = null
    }
}
