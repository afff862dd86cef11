package ext.weather.app.ads.home

import android.app.Activity
import android.view.ViewGroup
import ad.core.AdViewConfig
import ad.overlay.BannerAdLoader

/** The weather page's banner slots: one banner loader per container. */
class AdManager {
    private val loaders = mutableListOf<BannerAdLoader>()

    fun bindBanners(activity: Activity, vararg containers: ViewGroup) {
        containers.forEach { container ->
            val config = AdViewConfig.AdViewConfigBuilder().withContainer(container).withPlaceId("10006templateGWMK").build()
            loaders += BannerAdLoader().also { it.show(activity, container, config) }
        }
    }

    fun release() {
        loaders.forEach { it.release() }
        loaders.clear()
    }
}
