package app.weather.common.ad.banner

import android.app.Activity
import android.view.ViewGroup
import ad.core.AdViewConfig
import ad.overlay.BannerAdLoader

/** One banner slot: a detail page's, or one of the weather page's. */
class AdManager {
    private var loader: BannerAdLoader? = null

    fun show(activity: Activity, container: ViewGroup) {
        val config = AdViewConfig.AdViewConfigBuilder().withContainer(container).withPlaceId("10006templateGWMK").build()
        loader = (loader ?: BannerAdLoader()).also { it.show(activity, container, config) }
    }

    fun release() {
        loader?.release()
        loader = null
    }
}
