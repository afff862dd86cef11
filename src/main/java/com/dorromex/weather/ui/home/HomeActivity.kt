/*
 * Builds the main weather screen: a swipeable pager of city weather pages plus a side drawer
 * listing the selected cities, with edit mode, settings, feedback and city picking. On start it
 * checks a stored privacy flag and only then asks for location permission, subscribes to
 * view-model data and bus events, and checks for an app update; otherwise it shows a privacy
 * dialog first. City list, tab list and matched temperatures arrive through LiveData observers,
 * while tab_select, select_location_city and add_city events move the pager or set state. The
 * companion holds static helpers that listeners call with the activity passed in.
 */
package com.dorromex.weather.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.allenliu.versionchecklib.core.http.HttpParams
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.ckr.decoration.DividerLinearItemDecoration
import com.google.android.material.navigation.NavigationView
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.dorromex.weather.BaseActivity
import com.dorromex.weather.R
import com.blankj.utilcode.util.SPUtils
import com.dorromex.weather.common.helper.SpUtilsHelper
import common.weather.core.data.repository.WeatherRepository
import com.dorromex.weather.db.AppDatabase
import com.dorromex.weather.db.CityViewModel
import com.dorromex.weather.location.BDLocationViewModel
import com.dorromex.weather.net.entry.LocationWeather
import com.dorromex.weather.net.repository.CityListViewModelFactory
import com.dorromex.weather.ui.FeedBackActivity
import common.weather.core.city.repository.CityRepository
import com.dorromex.weather.ui.citypick.CityPickerActivity
import com.dorromex.weather.ui.setting.SettingActivity
import lib.base.common.utils.DimenUtil
import com.dorromex.weather.utils.UpdateRequestListener
import com.dorromex.weather.widget.ZoomOutPageTransformer
import com.dorromex.weather.widget.dialog.LocationDialog
import com.dorromex.weather.widget.dialog.PrivacyDialog

import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.yanzhenjie.permission.AndPermission
import common.shared.android.view.base.util.CommonUtil
import common.util.AppInfoHelper


class HomeActivity : BaseActivity() {
    /**
     * Created lazily on first access; both DAOs come from the application-context database so the
     * repository does not hold this activity's context.
     */
    val cityViewModel by viewModels<CityViewModel> {
        CityListViewModelFactory(
            CityRepository.getInstance(
                AppDatabase.getInstance(applicationContext).cityDao(),
                AppDatabase.getInstance(applicationContext).attentionCityDao()
            ),
            WeatherRepository(), this, null
        )
    }
    private val locationViewModel by viewModels<BDLocationViewModel>()
    private var locationDialog: LocationDialog? = null
    private var selectedCityAdapter: SelectedCityListAdapter? = null
    private var cityPagerAdapter: HomeCityAdapter? = null

    private val spUtilsHelper = SpUtilsHelper()

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Raised by the add_city bus event.
     */
    private var addCityPending = false;

    override fun getLayoutResId(): Int {
        return R.layout.activity_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sizes the spacer to the status bar height so the content below starts beneath the status
        // bar.
        findViewById<Space>(R.id.spaceInsert).layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this)

        val pagerAdapter = HomeCityAdapter(supportFragmentManager)
        cityPagerAdapter = pagerAdapter;
        findViewById<QMUIViewPager>(R.id.weatherCityList).adapter = pagerAdapter
        findViewById<QMUIViewPager>(R.id.weatherCityList)
            .setPageTransformer(true, ZoomOutPageTransformer())
        // When a page is selected, a WeatherFragment's currentPageValue is converted to an Int and
        // used as a drawable resource id for the pager background.
        findViewById<QMUIViewPager>(R.id.weatherCityList)
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    cityPagerAdapter!!.getItem(position).let {
                        if (it is WeatherFragment)
                            it.currentPageValue?.let { value -> setPagerBackground(value.toInt()) }
                        return
                    }
                }
            })

        findViewById<ImageView>(R.id.closeDrawButton)
            .setOnClickListener { toggleDrawer(this) }
        // Any drawer state change, including dragging or settling, leaves city edit mode.
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                resetEditModeOf(this@HomeActivity)
            }
        })
        findViewById<TextView>(R.id.addCityButton).background =
            CommonUtil.createShapeBackground(
                DimenUtil.dp2px(3.0f),
                strokeWidth = DimenUtil.dp2px(1),
                strokeColor = Color.parseColor("#F5F5F5")
            )
        findViewById<TextView>(R.id.addCityButton).setOnClickListener { openCityPicker(this) }
        findViewById<ConstraintLayout>(R.id.cityPick).setOnClickListener { openCityPicker(this) }
        findViewById<ConstraintLayout>(R.id.settingLayout).setOnClickListener {
            openSettings(this)
        }
        findViewById<ConstraintLayout>(R.id.feedbackLayout).setOnClickListener {
            openFeedback(this)
        }
        findViewById<RecyclerView>(R.id.selectedCityList).layoutManager =
            LinearLayoutManager(this)
        val builder = DividerLinearItemDecoration.Builder(applicationContext, LinearLayoutManager.VERTICAL)
        builder.divider = ContextCompat.getDrawable(
            builder.context.applicationContext,
            R.drawable.selected_city_item_divider
        )
        // Dividers above the first and below the last row frame the list at both ends.
        builder.showFirstDivider = true
        builder.showLastDivider = true
        findViewById<RecyclerView>(R.id.selectedCityList).addItemDecoration(
            DividerLinearItemDecoration(builder)
        )
        selectedCityAdapter = SelectedCityListAdapter().apply {
            onSelectedChangeListener = SelectedChangeListener(this@HomeActivity)
            onEditModeChangeListener = EditModeChangeListener(this@HomeActivity)
        }

        findViewById<RecyclerView>(R.id.selectedCityList).adapter = selectedCityAdapter

        findViewById<TextView>(R.id.changeEditMode)
            .setOnClickListener { toggleEditModeOf(this) }

        // Everything that uses location or the network waits for the stored privacy flag; without
        // it only the privacy dialog is shown.
        if (SPUtils.getInstance().getBoolean("PRIVACY_SHOW", false)) {
            requestLocationPermission()
            observeViewModels()
            locationViewModel.location.observe(this, LocationObserver(this))
            // The suspending onHomeStarted runs once the lifecycle reaches STARTED and is paused
            // while the activity is below that state.
            lifecycleScope.launchWhenStarted { onHomeStarted(this@HomeActivity) }
            checkAppUpdate();
        } else {
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.listener = PrivacyDialogListener(this)
            privacyDialog.show()
        }

    }

    /**
     * Granted permissions start a location request; when they are denied and no city has been
     * selected yet (null or empty list), the city picker opens so there is at least one city to
     * show.
     */
    private fun requestLocationPermission() {
        AndPermission.with(this).runtime()
            .permission(*locationPermissions)
            .onGranted { locationViewModel.requestLocation() }
            .onDenied {
                val value = cityViewModel.selectedList.value
                if (value == null || value.isEmpty()) {
                    openCityPicker(this)
                }
            }
            .start()
    }

    /**
     * Sends the installed version as a parameter; the base URL comes from the weather.server
     * system property, with a built-in default, followed by weather/update. onDestroy cancels this
     * request.
     */
    private fun checkAppUpdate() {
        val httpParams = HttpParams()
        httpParams.put("version", AppInfoHelper.getVersion(this))
        AllenVersionChecker.getInstance()
            .requestVersion()
            .setRequestParams(httpParams)
            .setRequestUrl(System.getProperty("weather.server", "https://203.0.113.1/") + "weather/update")
            .request(UpdateRequestListener(this))
            .executeMission(applicationContext)
    }

    /**
     * For request code 1000, permissions are checked again: with both location permissions a
     * location request starts, otherwise the city picker opens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (AndPermission.hasPermissions(this, *locationPermissions)) {
                    locationViewModel.requestLocation()
                } else {
                    startActivity(Intent(this, CityPickerActivity::class.java))
                }
            }
        }
    }

    /**
     * The update request is cancelled and the dialog dismissed before the activity goes away, so
     * neither outlives it.
     */
    override fun onDestroy() {
        AllenVersionChecker.getInstance().cancelAllMission()
        locationDialog?.dismiss()
        locationDialog = null
        spUtilsHelper.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!cityViewModel.isLocation()) {
            locationViewModel.requestLocation()
        }
    }

    private fun observeViewModels() {
        cityViewModel.selectedList.observe(this, SelectedCityObserver(this))
        cityViewModel.tabList.observe(this, TabListObserver(this))
        cityViewModel.locationTemperature.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // Each entry's loaction is compared with a name built from the selected city, then
                // the list is redrawn. For a located city (isLocation 1) the name is city plus
                // locationDistinct. Otherwise it is province, city and district joined without
                // separators, e.g. A, B, C gives "ABC", but when city equals district only
                // province and city are used, e.g. A, B, B gives "AB". Cities with no match keep
                // their previous weather.
                val temperatures = t as List<LocationWeather>?
                // Match each selected city to its weather by location name
                selectedCityAdapter?.apply {
                    if (temperatures === null)
                        return
                    getAll().forEach { city ->
                        when (city.isLocation) {
                            1 -> city.city + city.locationDistinct
                            else -> {
                                if (city.city == city.district)
                                    city.province + city.city
                                else city.province + city.city + city.district
                            }
                        }.let { name ->
                            temperatures.find {
                                it.loaction == name
                            }
                        }?.let {
                            city.weather = it
                        }
                    }
                }?.notifyDataSetChanged()
                return
            }
        })
        // Finds the first pager tab whose title equals the event string, e.g. titles [X, Y] and
        // "Y" give index 1, and switches to it with animation. Moving to index 0 while no location
        // is known shows the location dialog; an unknown title changes nothing.
        LiveEventBus.get<Any?>("tab_select").observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val pageName = t as String
                    val index = cityPagerAdapter?.let {
                        for (index in 0 until it.tabs.size) {
                            if (it.tabs[index].title == pageName)
                                return@let index
                        }
                        return@let null
                    }
                    if (index != null) {
                        findViewById<QMUIViewPager>(R.id.weatherCityList).setCurrentItem(
                            index,
                            true
                        )
                        if (index == 0 && !cityViewModel.isLocation()) {
                            showLocationDialog()
                        }
                    }
                    return
                }
            })
        // Index 0 is used for the located city.
        LiveEventBus.get<Any?>("select_location_city").observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    findViewById<QMUIViewPager>(R.id.weatherCityList).setCurrentItem(
                        0,
                        true
                    )
                }
            })
        LiveEventBus.get<Any?>("add_city").observe(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    addCityPending = true
                }
            })
    }

    /**
     * Switching on sets the button label, turns on adapter edit mode and redraws the list; any
     * other state goes through resetEditMode.
     */
    fun toggleEditMode() {
        if (selectedCityAdapter?.editMode == false || selectedCityAdapter?.editMode == false) {
            findViewById<TextView>(R.id.changeEditMode).text = "完成"
            selectedCityAdapter?.apply {
                editMode = true
            }?.notifyDataSetChanged()
        } else {
            resetEditMode()
        }
    }

    /**
     * Returns early only when the adapter reports edit mode off; with no adapter the label is
     * still reset.
     */
    fun resetEditMode() {
        if (selectedCityAdapter?.editMode == false)
            return
        findViewById<TextView>(R.id.changeEditMode).text = "编辑"
        selectedCityAdapter?.apply {
            editMode = false
        }?.notifyDataSetChanged()
    }

    /**
     * Any earlier dialog is dismissed first so only one is shown. The first callback opens the
     * city picker and the second starts a new location request.
     */
    private fun showLocationDialog() {
        locationDialog?.dismiss()
        locationDialog = LocationDialog(this,{openCityPicker(this)},{
            locationViewModel.requestLocation()
        })
        locationDialog?.show()
    }

    /**
     * The argument is a drawable resource id, not a colour.
     */
    fun setPagerBackground(drawable: Int) {
        findViewById<QMUIViewPager>(R.id.weatherCityList).setBackgroundResource(drawable)
    }

    companion object {

        @JvmStatic
        private fun resetEditModeOf(activity: HomeActivity) {
            activity.resetEditMode()
        }

        @JvmStatic
        private fun openCityPicker(activity: HomeActivity) {
            activity.startActivity(Intent(activity, CityPickerActivity::class.java))
        }

        @JvmStatic
        private fun openFeedback(activity: HomeActivity) {
            activity.startActivity(Intent(activity, FeedBackActivity::class.java))
        }

        @JvmStatic
        private fun openSettings(activity: HomeActivity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }

        /**
         * Closing the drawer also leaves edit mode so the list does not reopen still in edit
         * state.
         */
        @JvmStatic
        private fun toggleDrawer(activity: HomeActivity) {
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            val navView = activity.findViewById<NavigationView>(R.id.navView)
            if (drawerLayout.isDrawerOpen(navView)) {
                activity.resetEditMode()
                drawerLayout.closeDrawer(navView)
            } else {
                drawerLayout.openDrawer(navView)
            }
        }

        @JvmStatic
        private fun toggleEditModeOf(activity: HomeActivity) {
            activity.toggleEditMode()
        }
    }
}
