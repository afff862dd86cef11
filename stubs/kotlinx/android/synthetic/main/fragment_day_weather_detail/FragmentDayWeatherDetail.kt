// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_day_weather_detail
// (the plugin is gone from current Kotlin): each property finds its view by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_day_weather_detail

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorromex.weather.R

val Fragment.weatherDayBanner: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.weatherDayBanner)!!
