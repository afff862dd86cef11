// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_day_weather_detail
// (the plugin is gone from current Kotlin): each property finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_day_weather_detail

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import com.dorromex.weather.R
import com.google.android.material.tabs.TabLayout

val Activity.viewpager: ViewPager2 get() = findViewById<ViewPager2>(R.id.viewpager)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
