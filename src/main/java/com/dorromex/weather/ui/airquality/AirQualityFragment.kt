/*
 * Shows air-quality data for a place given by the "lat", "lng" and "location" fragment arguments.
 * Those arguments are copied into fields that the lazily built AirQualityViewModel takes through
 * its factory, so they must be set before viewModel is first read; onActivityCreated does this in
 * that order. It then sets up two grids, a three-column list with item clicks and a six-column
 * list. Finally it observes the view model's two LiveData values with observers that are handed
 * the fragment itself.
 */
package com.dorromex.weather.ui.airquality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.weather.R
import com.dorromex.weather.databinding.AirQualityFragmentBinding
import com.dorromex.weather.net.repository.AirQualityViewModelFactory
import app.shared.common.view.base.ext.ViewUtils
import common.weather.core.data.repository.AirQualityRepository
import core.weather.app.ui.airquality.AirQualityListObserver
import core.weather.app.ui.airquality.AirQualityObserver
import core.weather.app.ui.airquality.DesListItemClickListener

class AirQualityFragment : Fragment() {

    private lateinit var binding: AirQualityFragmentBinding

    /**
     * The empty default is replaced by the argument, or by null when there are no arguments or the
     * key is missing.
     */
    private var lat: String? = ""

    private var lng: String? = ""

    private var location: String? = ""

    /**
     * The factory lambda runs only on the first read of viewModel and captures lat, lng and
     * location at that moment; a read before onActivityCreated sets them would pass the empty
     * defaults, and a retained view model keeps its first values.
     */
    private val viewModel: AirQualityViewModel by viewModels {
        AirQualityViewModelFactory(
            AirQualityRepository(), this, bundleOf(
                "lat" to lat,
                "lng" to lng,
                "location" to location
            )
        )
    }

    private lateinit var airQualityDesListAdapter: AirQualityDesListAdapter

    private lateinit var airQualityColumnAdapter: AirQualityColumnAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.air_quality_fragment,
            container,
            false
        )
        // Lets binding expressions that read LiveData update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lat = arguments?.getString("lat")
        lng = arguments?.getString("lng")
        location = arguments?.getString("location")
        // This is the first read of viewModel, so the factory now sees the three argument values.
        binding.viewModel = viewModel

        requireView().findViewById<RecyclerView>(R.id.airQualityDesList).apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(ViewUtils.itemDecoration(3))
        }.also {
            airQualityDesListAdapter = AirQualityDesListAdapter()
            it.adapter = airQualityDesListAdapter

            airQualityDesListAdapter.setOnItemClickListener(DesListItemClickListener(this))
        }

        requireView().findViewById<RecyclerView>(R.id.airQualityColumnList).apply {
            layoutManager = GridLayoutManager(context, 6)
        }.also {
            airQualityColumnAdapter = AirQualityColumnAdapter()
            it.adapter = airQualityColumnAdapter
        }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view registers fresh ones without stacking duplicates.
        viewModel.airQuality.observe(viewLifecycleOwner, AirQualityObserver(this))

        viewModel.fiveAirQualityList.observe(viewLifecycleOwner, AirQualityListObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
