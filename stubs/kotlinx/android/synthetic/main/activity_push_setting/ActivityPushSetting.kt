// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_push_setting (the
// plugin is gone from current Kotlin): each property finds its view by id in the activity.
package kotlinx.android.synthetic.main.activity_push_setting

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.dorromex.weather.R

val Activity.titleName: TextView get() = findViewById<TextView>(R.id.titleName)!!
val Activity.rightText: TextView get() = findViewById<TextView>(R.id.rightText)!!
val Activity.todayPushSetting: View get() = findViewById<View>(R.id.todayPushSetting)!!
val Activity.todayPushTimeText: TextView get() = findViewById<TextView>(R.id.todayPushTimeText)!!
val Activity.todayPushToggle: CompoundButton get() = findViewById<CompoundButton>(R.id.todayPushToggle)!!
val Activity.tomorrowPushSetting: View get() = findViewById<View>(R.id.tomorrowPushSetting)!!
val Activity.tomorrowPushTimeText: TextView get() = findViewById<TextView>(R.id.tomorrowPushTimeText)!!
val Activity.tomorrowPushToggle: CompoundButton get() = findViewById<CompoundButton>(R.id.tomorrowPushToggle)!!
