/*
 * Shows a swipeable set of daily weather pages for one place, with one tab per day label from the
 * view model. The launching intent supplies the coordinates, place name and start index. The
 * adapter copies the first three into each page's arguments along with the page position.
 */
package com.dorromex.weather.ui.weatherdetail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.dorromex.weather.BaseActivity
import com.dorromex.weather.R
import kotlinx.android.synthetic.main.activity_day_weather_detail.*

class DayWeatherDetailActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.activity_day_weather_detail

    // Built on first access straight from the default factory; the page count and the tab titles
    // both read its day labels.
    private val viewModel by lazy {
        defaultViewModelProviderFactory.create(DayWeatherListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("15日天气")
        val latitude = intent.getStringExtra("lat")
        val longitude = intent.getStringExtra("lng")
        val location = intent.getStringExtra("location")
        // Falls back to page 0 when the intent carries no index.
        val index = intent?.getIntExtra("index", 0) ?: 0
        viewpager.adapter = DayWeatherListFragmentAdapter(latitude, longitude, location)
        TabLayoutMediator(tabLayout, viewpager) { tab, position ->
            tab.text = viewModel.dayLabels.value?.get(position)
        }.attach()
        viewpager.setCurrentItem(index, false)
    }


    inner class DayWeatherListFragmentAdapter(val latitude: String?, val longitude: String?, val location: String?) :
        FragmentStateAdapter(this@DayWeatherDetailActivity) {
        override fun createFragment(position: Int): Fragment {
            val fragment = DayWeatherDetailFragment()
            val bundle = Bundle()
            bundle.putString("lat", latitude)
            bundle.putString("lng", longitude)
            bundle.putString("location", location)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * While the label list is null the pager has zero pages, so no fragment is created.
         */
        override fun getItemCount() = viewModel.dayLabels.value?.size ?: 0
    }
}
