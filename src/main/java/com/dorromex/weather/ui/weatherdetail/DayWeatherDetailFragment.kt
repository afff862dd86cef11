/*
 * Shows one day's weather for the place and position given in its arguments, plus a banner ad.
 * onCreateView inflates the data-bound layout and copies the arguments into fields. The lazily
 * built view model reads those fields, so its first use in onActivityCreated has to come after
 * them.
 */
package com.dorromex.weather.ui.weatherdetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.weather.common.ad.banner.AdManager
import common.weather.core.data.repository.WeatherRepository
import com.dorromex.weather.R
import com.dorromex.weather.databinding.FragmentDayWeatherDetailBinding
import com.dorromex.weather.net.repository.DayWeatherViewModelFactory
import kotlinx.android.synthetic.main.fragment_day_weather_detail.*

class DayWeatherDetailFragment : Fragment() {

    lateinit var binding: FragmentDayWeatherDetailBinding

    var lat: String? = ""
    var lng: String? = ""
    var location: String? = ""
    var position: Int? = 0
    private val bannerHelper = AdManager()

    // The factory lambda runs once, on first access, so it captures lat, lng, location and
    // position at that moment; the page index goes under the key "pos", with a null position sent
    // as 0.
    private val viewModel: DayWeatherViewModel by viewModels {
        val bundle = bundleOf("lat" to lat, "lng" to lng, "location" to location, "pos" to (position ?: 0))
        DayWeatherViewModelFactory(WeatherRepository(), this, bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tied to the view lifecycle, so the observer is removed when this view is destroyed.
        viewModel.dailyWeather.observe(viewLifecycleOwner, Observer {
            binding.setWeatherData(it)
        })
        activity?.let {
            bannerHelper.show(it, weatherDayBanner)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_day_weather_detail, container, false)
        lat = arguments?.getString("lat")
        lng = arguments?.getString("lng")
        location = arguments?.getString("location")
        position = arguments?.getInt("position", 0)
        // Lets the binding observe LiveData used in the layout's expressions.
        binding.lifecycleOwner = this
        binding.detailContainer.setBackgroundColor(Color.TRANSPARENT)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the banner shown in onActivityCreated once the fragment leaves its activity.
        bannerHelper.release()
    }
}
