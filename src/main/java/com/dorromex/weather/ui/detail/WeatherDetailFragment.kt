/*
 * Shows the current conditions for the place in its arguments, through a data-binding layout. A
 * WeatherViewModel built by WeatherViewModelFactory gets those arguments, and its weatherDetail
 * LiveData feeds the binding's now variable. The observer is registered before fetchWeather is
 * called, so the answer is seen when it arrives.
 */
package com.dorromex.weather.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dorromex.weather.R
import com.dorromex.weather.databinding.LayoutWeatherDetailBinding
import com.dorromex.weather.net.repository.WeatherViewModelFactory
import com.dorromex.weather.ui.home.WeatherViewModel
import common.weather.core.data.repository.WeatherRepository

/** The current conditions of the city in the arguments (lat, lng, location), row by row. */
class WeatherDetailFragment : Fragment() {
    /**
     * This is set in onCreateView, so it must not be read before the view is created.
     */
    private lateinit var binding: LayoutWeatherDetailBinding

    private val weatherViewModel by viewModels<WeatherViewModel> {
        WeatherViewModelFactory(WeatherRepository(), this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_weather_detail, container, false)
        // Setting the view lifecycle owner lets LiveData expressions in the layout update on their
        // own and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the now part of each detail reaches the binding. Observing with viewLifecycleOwner
        // drops updates after the view is destroyed.
        weatherViewModel.weatherDetail.observe(viewLifecycleOwner) { binding.setNow(it.now) }
        // Every new view calls this again, so coming back to the fragment requests the weather
        // once more.
        weatherViewModel.fetchWeather()
    }
}
