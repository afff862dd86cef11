/*
 * Shows one city's weather page on the home screen. It reads lat, lng, location and isLocation
 * from its arguments, passes the coordinates to a WeatherViewModel, and sends LiveData from the
 * weather, feed and home-ad view models to observer classes that are handed this fragment. The
 * layout is a VerticalSlide with two pages: changing page swaps the HomeActivity pager background
 * and turns pull-to-refresh on or off. The feed list is not loaded until the second page is first
 * shown, and pendingRefresh tracks that. The ad helpers are bound once the activity exists and are
 * released in onDestroy.
 */
package com.dorromex.weather.ui.home

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.weather.main.module.city.data.model.CityInfo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorromex.weather.R
import com.dorromex.weather.databinding.FragmentFeedsListBinding
import com.dorromex.weather.net.entry.HomeAdItem
import com.dorromex.weather.net.repository.FeedViewModelFactory
import com.dorromex.weather.net.repository.WeatherViewModelFactory
import com.dorromex.weather.ui.feed.FeedsRecyclerViewAdapter
import com.dorromex.weather.ui.weatherdetail.DayWeatherDetailActivity
import com.dorromex.weather.widget.CommDayView
import com.dorromex.weather.widget.HomeAdView
import com.dorromex.weather.widget.headerViewPager.HeaderViewPager
import com.dorromex.weather.widget.home.FifteenDailyView
import com.dorromex.weather.widget.verticalSlide.NestRecyclerView
import com.dorromex.weather.widget.verticalSlide.VerticalSlide
import app.shared.common.view.base.ext.ViewUtils
import ext.weather.app.ads.home.AdManager
import ext.weather.app.ads.home.NativeAdHolder
import common.weather.core.data.repository.FeedRepository
import common.weather.core.data.repository.WeatherRepository
import ext.weather.app.ui.home.AdRemoveObserver
import ext.weather.app.ui.home.AirQualityClickListener
import ext.weather.app.ui.home.DayIndexesObserver
import ext.weather.app.ui.home.FeedObserver
import ext.weather.app.ui.home.GroupTopWeatherClickListener
import ext.weather.app.ui.home.HeaderListener
import ext.weather.app.ui.home.HeaderScrollListener
import ext.weather.app.ui.home.HomeAdsObserver
import ext.weather.app.ui.home.LoadMoreListener
import ext.weather.app.ui.home.PushResultObserver
import ext.weather.app.ui.home.RefreshListener
import lib.base.common.utils.DimenUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import lib.app.util.CommonUtil

class WeatherFragment : Fragment(), VerticalSlide.OnShowNextPageListener {

    lateinit var binding: FragmentFeedsListBinding
    /**
     * Each reader uses this only when it has at least two entries: entry 0 is the background for
     * the first slide page and entry 1 for the second. If it is null or shorter, the background
     * change is skipped.
     */
    var pageIndexes: Array<Int> ?= null
    var lat: String? = ""
    var lng: String? = ""
    var location: String? = ""
    var isLocation: Boolean = true
    val bannerAdHelper = AdManager()
    val nativeAdManager = NativeAdHolder()

    val homeActivity: HomeActivity?
        get() = activity as? HomeActivity

    val adapter: FeedsRecyclerViewAdapter by lazy {
        FeedsRecyclerViewAdapter(requireActivity())
    }

    /**
     * The factory runs lazily on first access, so the args bundle holds lat, lng and location as
     * they are at that moment. onCreateView assigns them before binding.setViewModel first touches
     * this property.
     */
    val weatherViewModel: WeatherViewModel by viewModels {
        val args = bundleOf(
            "lat" to lat,
            "lng" to lng,
            "location" to location
        )
        WeatherViewModelFactory(WeatherRepository(), this, args)
    }
    val homeAdViewModel: HomeAdViewModel by viewModels()
    val feedViewModel: FeedViewModel by viewModels {
        FeedViewModelFactory(FeedRepository(), this)
    }

    val currentPageValue: Int?
        get() {
            val verticalSlide = requireView().findViewById<VerticalSlide>(R.id.verticalSlide)
            // Maps the visible slide page to a background. With pageIndexes = [a, b], page 1 gives
            // a and page 2 gives b. Any other page, or fewer than two entries, gives null, and
            // onResume then falls back to bg_weather_page.
            return if (verticalSlide.currentPage == 1 && (pageIndexes?.size ?: 0) >= 2) {
                pageIndexes!![0]
            } else if (verticalSlide.currentPage == 2 && (pageIndexes?.size ?: 0) >= 2) {
                pageIndexes!![1]
            } else {
                null
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        weatherViewModel.dayIndexes.observe(viewLifecycleOwner, DayIndexesObserver(this))
        weatherViewModel.pushResult.observe(viewLifecycleOwner, PushResultObserver(this))
        feedViewModel.uiModelLiveData.observe(viewLifecycleOwner, FeedObserver(this))
        homeAdViewModel.homeAds.observe(viewLifecycleOwner, HomeAdsObserver(this))
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again for a new view.
        CommonUtil.bus("ad_view_remove").observe(viewLifecycleOwner, AdRemoveObserver(this))

        // launchWhenResumed suspends the block until the fragment is resumed, so the first load
        // waits until the page is on screen.
        lifecycleScope.launchWhenResumed {
            // The page loads when it is first shown, as a pull to refresh does.
            refreshData()
            delay(2_000)
        }

        // Initialize banner placements
        activity?.let { act ->
                val banners = arrayOf<ViewGroup>(
                    requireView().findViewById(R.id.homeBanner1),
                    requireView().findViewById(R.id.homeBanner2)
                )
                // Both banner slots are passed in one call, homeBanner1 first.
                bannerAdHelper.bindBanners(act, *banners)
            }

        // A WeakReference lets the activity be collected even while nativeAdManager still holds
        // it, and onDestroy clears the reference.
        activity?.let { act -> nativeAdManager.activityRef = WeakReference(act) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feeds_list, container, false)
        lat = arguments?.getString("lat")
        lng = arguments?.getString("lng")
        location = arguments?.getString("location")
        // Missing arguments and a missing key both fall back to true.
        isLocation = arguments?.getBoolean("isLocation", true) ?: true
        binding.setViewModel(weatherViewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Ad cleanup is tied to the fragment rather than the view, because both ad helpers are fields
     * that outlive view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerAdHelper.release()
        nativeAdManager.ads.forEach { it.destroy() }
        nativeAdManager.activityRef?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<NestRecyclerView>(R.id.feedList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<NestRecyclerView>(R.id.feedList).itemAnimator = null
        requireView().findViewById<NestRecyclerView>(R.id.feedList).setHasFixedSize(true)

        adapter.apply {
            // The header is inflated against the list for its layout params but is not attached,
            // because addHeaderView places it.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_feed_title, requireView().findViewById<NestRecyclerView>(R.id.feedList), false)
            // The lazy adapter lives on the fragment and survives view recreation, so earlier
            // headers are removed first; without that they would pile up.
            removeAllHeaderView()
            addHeaderView(view)
            loadMoreModule.setOnLoadMoreListener(LoadMoreListener(this@WeatherFragment))
            loadMoreModule.isAutoLoadMore = true
            view.setOnClickListener(HeaderListener(this@WeatherFragment))
        }
        requireView().findViewById<NestRecyclerView>(R.id.feedList).adapter = adapter
        requireView().findViewById<HeaderViewPager>(R.id.headerViewPager).setOnScrollListener(HeaderScrollListener(this@WeatherFragment))
        requireView().findViewById<HeaderViewPager>(R.id.headerViewPager).setCurrentScrollableContainer(requireView().findViewById<NestRecyclerView>(R.id.feedList))
        requireView().findViewById<VerticalSlide>(R.id.verticalSlide).setOnShowNextPageListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.airQualityDetailButton).apply {
            val radius = DimenUtil.dp(17.5f)
            val color = ViewUtils.color(this@WeatherFragment, R.color.color_00000010)
            val drawable = GradientDrawable()
            drawable.setColor(color)
            drawable.setStroke(0, 0)
            // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Only the left corners are rounded, at 17.5dp.
            drawable.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            background = drawable
        }
        requireView().findViewById<ConstraintLayout>(R.id.airQualityDetailButton).setOnClickListener(AirQualityClickListener(this@WeatherFragment))

        requireView().findViewById<ConstraintLayout>(R.id.bottomComDayView).background = ViewUtils.roundBackground(DimenUtil.dp(6f), ViewUtils.color(this@WeatherFragment, R.color.color_00000010))
        requireView().findViewById<CommDayView>(R.id.todayView).setOnClickListener(DayClickListener(0, this@WeatherFragment))
        requireView().findViewById<CommDayView>(R.id.tomorrowView).setOnClickListener(DayClickListener(1, this@WeatherFragment))
        requireView().findViewById<ConstraintLayout>(R.id.groupTopWeather).setOnClickListener(GroupTopWeatherClickListener(this@WeatherFragment))

        // The cast requires the refresh layout to sit in a FrameLayout, otherwise this throws. The
        // margin leaves room for the status bar plus 48dp.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).layoutParams = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).layoutParams.apply {
            (this as FrameLayout.LayoutParams).topMargin = CommonUtil.getStatusBarHeight() + DimenUtil.dp(48)
        }

        requireView().findViewById<FifteenDailyView>(R.id.fifteenDailyView).setItemClickAction { index ->
            startDayDetail(index)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).apply {
            setEnableRefresh(true)
            setOnRefreshListener(RefreshListener(this@WeatherFragment))
        }
    }

    /**
     * Pull-to-refresh is disabled while the second page is visible, and onPageHidden enables it
     * again.
     */
    override fun onPageShown() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setEnableRefresh(false)

        if ((pageIndexes?.size ?: 0) >= 2) {
            homeActivity?.setPagerBackground(pageIndexes!![1])
        }

        // Runs only on the first showing: the flag starts true, so the feeds load once here, and
        // later refreshData calls load them directly.
        if (pendingRefresh) {
            pendingRefresh = false
            loadFeeds(true)
        }
    }

    override fun onPageHidden() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).setEnableRefresh(true)

        if ((pageIndexes?.size ?: 0) >= 2) {
            homeActivity?.setPagerBackground(pageIndexes!![0])
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores the background of whichever page was visible when the fragment paused.
        homeActivity?.setPagerBackground(currentPageValue ?: R.drawable.bg_weather_page)
    }

    /**
     * The index selects the day: the today and tomorrow views pass 0 and 1, and FifteenDailyView
     * passes its clicked item index. The coordinates come from the current fields.
     */
    fun startDayDetail(index: Int) {
        Intent(requireActivity(), DayWeatherDetailActivity::class.java).let {
            it.putExtra("lat", lat)
            it.putExtra("lng", lng)
            it.putExtra("location", location)
            it.putExtra("index", index)

            requireActivity().startActivity(it)
        }
    }

    fun showContent() {
        requireView().findViewById<RelativeLayout>(R.id.noNetworkView).visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefresh).visibility = View.VISIBLE
    }

    fun refreshData() {
        weatherViewModel.fetchWeather()
        homeAdViewModel.fetchHomeAds()
        homeActivity?.cityViewModel?.requestLocationWeather()
        // While the second page has not been shown yet, feed loading is left to onPageShown, so a
        // refresh does not request the list early.
        if (!pendingRefresh) {
            loadFeeds(true)
        }
    }

    /**
     * Starts true and is only ever cleared by onPageShown, so it records whether the feed page has
     * been shown at least once.
     */
    var pendingRefresh = true

    /**
     * Positions 0 to 3 map to the four fixed ad views, and any other pos is ignored. If two items
     * share a pos, the later one overwrites the earlier.
     */
    fun bindHomeAds(items: List<HomeAdItem>) {
        items.forEach { ad ->
            when (ad.pos) {
                0 -> requireView().findViewById<HomeAdView>(R.id.homeAd1).setHomeAdData(ad)
                1 -> requireView().findViewById<HomeAdView>(R.id.homeAd2).setHomeAdData(ad)
                2 -> requireView().findViewById<HomeAdView>(R.id.homeAd3).setHomeAdData(ad)
                3 -> requireView().findViewById<HomeAdView>(R.id.homeAd4).setHomeAdData(ad)
            }
        }
    }

    /**
     * reset = true is used on every path shown here. The native ad holder is passed along with the
     * request.
     */
    fun loadFeeds(reset: Boolean) {
        feedViewModel.requestFeedList(reset, nativeAdManager)
    }

    companion object {
        /** The page of one followed city, for the home screen's weather tab. */
        @JvmStatic
        fun newInstance(city: CityInfo): WeatherFragment = WeatherFragment().apply {
            // onCreateView reads these same four keys back, so any renamed key must change in both
            // places.
            arguments = bundleOf("lat" to city.lat, "lng" to city.lng, "location" to city.location, "isLocation" to city.isLocation)
        }
    }
}
