package common.shared.android.view.base.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import java.util.Calendar

/** Day checks for the forecast labels and the rounded backgrounds of badges and buttons. */
object CommonUtil {
    private var todayStart = 0L

    /** Takes today's start from the clock; isToday and isTomorrow compare against it. */
    @JvmStatic
    fun initCalendar() {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        todayStart = calendar.timeInMillis
    }

    @JvmStatic
    fun isToday(millis: Long): Boolean = millis >= todayStart && millis < todayStart + DAY

    @JvmStatic
    fun isTomorrow(millis: Long): Boolean = millis >= todayStart + DAY && millis < todayStart + 2 * DAY

    @JvmStatic
    @JvmOverloads
    fun createShapeBackground(radius: Float, color: Int = 0, strokeWidth: Int = 0, strokeColor: Int = 0): Drawable =
        GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
            setStroke(strokeWidth, strokeColor)
        }

    private const val DAY = 86_400_000L
}
