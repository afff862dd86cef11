/*
 * Adapts the picker's time callback to a Kotlin lambda that receives the time as text, so 9:05 PM
 * gives "21:05".
 */
package app.weather.core.widget.picker

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Hands the picked time on as "HH:mm". */
class TimeSelectListener(private val listener: (String) -> Unit) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        // A new formatter is built on each call, using the default locale.
        listener(SimpleDateFormat("HH:mm", Locale.getDefault()).format(date))
    }
}
