/*
 * Creates one banner manager per container and shows it at once. release frees them all and clears
 * the list, so bindBanners can be called again afterwards.
 */
package ext.weather.app.ads.home

import android.app.Activity
import android.view.ViewGroup

/** The weather page's banner slots: one banner slot per container. */
class AdManager {
    private val slots = mutableListOf<app.weather.common.ad.banner.AdManager>()

    /**
     * Each call adds to the list already held, so calling it again without release keeps the
     * earlier slots.
     */
    fun bindBanners(activity: Activity, vararg containers: ViewGroup) {
        containers.forEach { container ->
            slots += app.weather.common.ad.banner.AdManager().also { it.show(activity, container) }
        }
    }

    fun release() {
        slots.forEach { it.release() }
        slots.clear()
    }
}
