package ext.weather.app.ui.home

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.dorromex.weather.R
import com.dorromex.weather.net.entry.ADEntry
import com.dorromex.weather.net.entry.FeedEntryUiModel
import com.dorromex.weather.net.entry.HomeAdItem
import com.dorromex.weather.ui.airquality.AirQualityActivity
import com.dorromex.weather.ui.detail.WeatherDetailActivity
import com.dorromex.weather.ui.home.WeatherFragment
import com.dorromex.weather.ui.home.WeatherViewModel
import com.dorromex.weather.widget.headerViewPager.HeaderViewPager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/** The page's two backgrounds arrive with the weather; the pager takes the shown page's. */
class DayIndexesObserver(private val fragment: WeatherFragment) : Observer<Array<Int>> {
    override fun onChanged(value: Array<Int>) {
        fragment.pageIndexes = value
        fragment.homeActivity?.setPagerBackground(fragment.currentPageValue ?: R.drawable.bg_weather_page)
    }
}

/** Says whether the push schedule was saved. */
class PushResultObserver(private val fragment: WeatherFragment) : Observer<WeatherViewModel.PushResult> {
    override fun onChanged(value: WeatherViewModel.PushResult) {
        ToastUtils.showShort(if (value.complate is WeatherViewModel.PushState.PushSuccess) "保存设置成功" else "保存设置失败")
    }
}

/** Puts a feed page into the list: a refresh replaces it, a later page is added; an error on the first page shows the no-network view. */
class FeedObserver(private val fragment: WeatherFragment) : Observer<FeedEntryUiModel> {
    override fun onChanged(value: FeedEntryUiModel) {
        val adapter = fragment.adapter
        if (value.isError) {
            if (adapter.data.isEmpty()) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.noNetworkView).visibility = View.VISIBLE
            }
            adapter.loadMoreModule.loadMoreFail()
            return
        }
        fragment.showContent()
        val list = value.list.orEmpty()
        if (value.isRefresh) adapter.setList(list) else adapter.addData(list)
        if (value.hasMore) adapter.loadMoreModule.loadMoreComplete() else adapter.loadMoreModule.loadMoreEnd()
    }
}

class HomeAdsObserver(private val fragment: WeatherFragment) : Observer<List<HomeAdItem>> {
    override fun onChanged(value: List<HomeAdItem>) {
        fragment.bindHomeAds(value)
    }
}

/** An ad closed by the user (the bus sends its ad object) leaves the feed. */
class AdRemoveObserver(private val fragment: WeatherFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val adapter = fragment.adapter
        val index = adapter.data.indexOfFirst { it is ADEntry && it.data === value }
        if (index >= 0) adapter.removeAt(index)
    }
}

class AirQualityClickListener(private val fragment: WeatherFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.requireActivity(), AirQualityActivity::class.java)
            .putExtra("lat", fragment.lat).putExtra("lng", fragment.lng).putExtra("location", fragment.location))
    }
}

class GroupTopWeatherClickListener(private val fragment: WeatherFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.requireActivity(), WeatherDetailActivity::class.java)
            .putExtra("lat", fragment.lat).putExtra("lng", fragment.lng).putExtra("location", fragment.location))
    }
}

/** A tap on the feed's title brings the list back to its top. */
class HeaderListener(private val fragment: WeatherFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<RecyclerView>(R.id.feedList).scrollToPosition(0)
    }
}

/** The header scrolls away on its own; a fling is not taken over. */
class HeaderScrollListener(private val fragment: WeatherFragment) : HeaderViewPager.OnScrollListener {
    override fun onScrolled(currentScroll: Int, maxCurrent: Int) {
    }

    override fun onFling(velocity: Float): Boolean = false
}

class LoadMoreListener(private val fragment: WeatherFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.loadFeeds(false)
    }
}

class RefreshListener(private val fragment: WeatherFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.refreshData()
        refreshLayout.finishRefresh()
    }
}
