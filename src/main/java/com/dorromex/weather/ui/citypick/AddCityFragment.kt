/*
 * Runs the first page of the city picker. It wires three lists (search results, hot cities and
 * provinces) to LiveData from a CityViewModel built by cityViewModelFactory. Search text goes to
 * searchCity, results come back through searchResult, and a followed hit is confirmed through
 * searchListItemSelected before the activity closes. A province tap moves to AddCityPageFragment
 * at level 1. The location tile's EventBus subscription is made on tap and removed in
 * onDestroyView.
 */
package com.dorromex.weather.ui.citypick

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location.LocationManager
import com.dorromex.weather.R
import com.dorromex.weather.db.AppDatabase
import com.dorromex.weather.db.City
import com.dorromex.weather.db.CityModel
import com.dorromex.weather.db.CityViewModel
import com.dorromex.weather.net.repository.CityListViewModelFactory
import com.dorromex.weather.ui.citypick.search.SearchResultAdapter
import common.weather.core.city.repository.CityRepository
import common.weather.core.data.repository.WeatherRepository
import sdk.feature.weather.module.event.LocationStatusEvent
import sdk.suite.base.helper.EventBus

/**
 * The picker's first page: a search over the regions, the hot cities and the provinces. A search
 * hit or a hot city is followed at once; a province opens its cities.
 */
class AddCityFragment : Fragment() {
    /**
     * The view model is built lazily from this fragment and its arguments by the shared factory
     * below, so it is first created when onViewCreated touches it.
     */
    private val cityViewModel by viewModels<CityViewModel> { cityViewModelFactory(this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_city_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val searchAdapter = SearchResultAdapter()
        view.findViewById<RecyclerView>(R.id.searchResultList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }
        // A tap only records the search city. The picker closes later, when searchListItemSelected
        // reports status 1.
        searchAdapter.setOnItemClickListener { adapter, _, position ->
            cityViewModel.insertSearchAttentionCity(adapter.getItem(position) as City)
        }
        view.findViewById<EditText>(R.id.searchEdit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or whitespace-only text clears the results without a query. Other text is
                // trimmed first, so "  bei " searches for "bei".
                if (s.isNullOrBlank()) searchAdapter.setList(null) else cityViewModel.searchCity(s.toString().trim())
            }
        })
        cityViewModel.searchResult.observe(viewLifecycleOwner) { searchAdapter.setList(it) }
        // Any other status, or a null value, keeps the picker open.
        cityViewModel.searchListItemSelected.observe(viewLifecycleOwner) { if (it?.status == 1) requireActivity().finish() }

        // This is a 4-column grid of hot cities, and the adapter is given 1 as its argument, the
        // same value addAttentionCity receives below.
        val hotAdapter = CityAdapter(1)
        view.findViewById<RecyclerView>(R.id.hotCityList).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = hotAdapter
        }
        hotAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as CityModel
            // An item whose name is null is followed straight away and the picker closes. Any
            // named item takes the location branch instead.
            if (model.name == null) {
                cityViewModel.addAttentionCity(model, 1)
                requireActivity().finish()
            } else {
                // The 定位 tile asks for a fix; a new located city heads the list and the picker closes.
                EventBus.getInstance().subscribe(this, LocationStatusEvent::class.java) { if (it.status == 1) activity?.finish() }
                // The fragment is passed so the location request is tied to this screen, and the
                // event subscription above decides whether it closes.
                LocationManager.getInstance().requestLocationFromFragment(this, true)
            }
        }
        cityViewModel.hotCityList.observe(viewLifecycleOwner) { hotAdapter.setList(it) }

        val provinceAdapter = CityAdapter(0)
        view.findViewById<RecyclerView>(R.id.provinceList).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = provinceAdapter
        }
        provinceAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as CityModel
            // The next page opens at level 1 for the tapped province, so it lists that province's
            // cities.
            NavHostFragment.findNavController(this).navigate(R.id.addCityPageFragment, bundleOf("province" to model.province, "level" to 1))
        }
        cityViewModel.provinceList.observe(viewLifecycleOwner) { provinceAdapter.setList(it) }
    }

    override fun onDestroyView() {
        // This drops every subscription this fragment made, including the one from a location tap
        // whose result has not come yet, so no event finishes the activity after the view is gone.
        EventBus.getInstance().unsubscribe(this)
        super.onDestroyView()
    }
}

/** The picker's CityViewModel, for the province and city named in args. */
fun cityViewModelFactory(fragment: Fragment, args: Bundle?): CityListViewModelFactory {
    // Each call builds a new CityListViewModelFactory around the app database's city and
    // followed-city DAOs, a new WeatherRepository, the fragment and its args. The view model reads
    // the province and city from those args.
    val database = AppDatabase.getInstance(fragment.requireContext())
    return CityListViewModelFactory(
        CityRepository.getInstance(database.cityDao(), database.attentionCityDao()),
        WeatherRepository(), fragment, args
    )
}
