package core.weather.app.ui.airquality

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorromex.weather.R
import com.dorromex.weather.net.entry.AirQuality
import com.dorromex.weather.net.entry.AirQualityEntry
import com.dorromex.weather.net.entry.SimpleAirQuality
import com.dorromex.weather.ui.airquality.AirQualityFragment
import com.dorromex.weather.widget.AirQualityView

/** The city's AQI goes to the gauge and its pollutants to the grid. */
class AirQualityObserver(private val fragment: AirQualityFragment) : Observer<AirQuality> {
    override fun onChanged(value: AirQuality) {
        val view = fragment.requireView()
        view.findViewById<AirQualityView>(R.id.airQualityView).setData(value)
        (view.findViewById<RecyclerView>(R.id.airQualityDesList).adapter as BaseQuickAdapter<Any, *>)
            .setList(value.pollutants.orEmpty())
    }
}

/** The next days' AQI go to the columns. */
class AirQualityListObserver(private val fragment: AirQualityFragment) : Observer<List<SimpleAirQuality>> {
    override fun onChanged(value: List<SimpleAirQuality>) {
        (fragment.requireView().findViewById<RecyclerView>(R.id.airQualityColumnList).adapter as BaseQuickAdapter<Any, *>)
            .setList(value)
    }
}

/** A tap on a pollutant tells what it is and how much there is. */
class DesListItemClickListener(private val fragment: AirQualityFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entry = adapter.getItem(position) as AirQualityEntry
        ToastUtils.showShort("${entry.itemTypeName} ${entry.pmName} ${entry.num ?: "--"}")
    }
}
