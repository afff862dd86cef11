/*
 * Shows one level of the picker's region grid, with the level taken from the arguments. A level-1
 * tap moves to this same destination at level 2 with the province and city, and at level 2 a tap
 * follows the district and closes the picker. Level 1 observes princeList and level 2 observes
 * districtList, both from a CityViewModel built with the same arguments.
 */
package com.dorromex.weather.ui.citypick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorromex.weather.R
import com.dorromex.weather.db.CityModel
import com.dorromex.weather.db.CityViewModel

/**
 * One level below the first page: the cities of a province (level 1), or the districts of a city
 * (level 2), where a tap follows the district.
 */
class AddCityPageFragment : Fragment() {
    /**
     * The view model gets this fragment's own arguments, so each level reads the province and city
     * it was opened with.
     */
    private val cityViewModel by viewModels<CityViewModel> { cityViewModelFactory(this, arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_city_page_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, or no level key, the page behaves as level 1.
        val level = arguments?.getInt("level", 1) ?: 1
        // The adapter is built with the level, so the same grid is drawn for cities or districts.
        val cityAdapter = CityAdapter(level)
        view.findViewById<RecyclerView>(R.id.cityList).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = cityAdapter
        }
        cityAdapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.getItem(position) as CityModel
            if (level == 1) {
                // The next page is pushed on top of this one, so back returns to the city list.
                NavHostFragment.findNavController(this).navigate(R.id.addCityPageFragment,
                    bundleOf("province" to model.province, "city" to model.city, "level" to 2))
            } else {
                // Only level-2 taps follow a place. Any level other than 1 takes this branch.
                cityViewModel.addAttentionCity(model, 1)
                requireActivity().finish()
            }
        }
        (if (level == 1) cityViewModel.princeList else cityViewModel.districtList)
            .observe(viewLifecycleOwner) { cityAdapter.setList(it) }
    }
}
