package core.weather.base.ui.tab

import com.dorromex.weather.db.AttentionCity

/** The page of one followed city. */
class CityTab(id: String?, title: CharSequence?, data: AttentionCity) : TabItem(id, title) {
    @JvmField
    val city: AttentionCity = data
}
