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
import com.allenliu.versionchecklib.v2.ui.VersionService
import com.ckr.decoration.DividerLinearItemDecoration
import com.google.android.material.navigation.NavigationView
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.dorromex.weather.BaseActivity
import com.dorromex.weather.R
import com.dorromex.weather.WeatherApp
import com.dorromex.weather.common.helper.SpUtilsHelper
import com.dorromex.weather.data.remote.WeatherRepository
import com.dorromex.weather.db.AppDatabase
import com.dorromex.weather.db.CityViewModel
import com.dorromex.weather.location.BDLocationViewModel
import com.dorromex.weather.net.entry.LocationWeather
import com.dorromex.weather.net.repository.CityListViewModelFactory
import com.dorromex.weather.ui.FeedBackActivity
import com.dorromex.weather.ui.city.CityRepository
import com.dorromex.weather.ui.citypick.CityPickerActivity
import com.dorromex.weather.ui.setting.SettingActivity
import com.dorromex.weather.utils.DensityUtil
import com.dorromex.weather.utils.UpdateRequestListener
import com.dorromex.weather.widget.ZoomOutPageTransformer
import com.dorromex.weather.widget.dialog.LocationDialog
import com.dorromex.weather.widget.dialog.PrivacyDialog

import e.s.a.d.b.n.w
import e.t.a.i.h_2

import i.a.q.a

import java.io.File
import java.util.concurrent.Executors

class HomeActivity : BaseActivity() {
    private val cityViewModel by viewModels<CityViewModel> {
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

    private var addCityPending = false;

    override fun getLayoutResId(): Int {
        return R.layout.activity_home
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        a.a(findViewById<Space>(R.id.spaceInsert))

        val pagerAdapter = HomeCityAdapter(supportFragmentManager)
        cityPagerAdapter = pagerAdapter;
        findViewById<QMUIViewPager>(R.id.weatherCityList).adapter = pagerAdapter
        findViewById<QMUIViewPager>(R.id.weatherCityList)
            .setPageTransformer(true, ZoomOutPageTransformer())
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
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(object :
            DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                super.onDrawerStateChanged(newState)
                resetEditModeOf(this@HomeActivity)
            }
        })
        findViewById<TextView>(R.id.addCityButton).background =
            w.a(
                DensityUtil.dp2px(3.0f),
                strokeWidth = DensityUtil.dp2pxInt(1),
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
        val builder = DividerLinearItemDecoration.b(WeatherApp.getAppContext(), LinearLayoutManager.VERTICAL)
        builder.b = ContextCompat.getDrawable(
            builder.a.applicationContext,
            R.drawable.selected_city_item_divider
        )
        builder.e = true
        builder.f = true
        findViewById<RecyclerView>(R.id.selectedCityList).addItemDecoration(
            DividerLinearItemDecoration(builder, null)
        )
        selectedCityAdapter = SelectedCityListAdapter().apply {
            onSelectedChangeListener = SelectedChangeListener(this@HomeActivity)
            onEditModeChangeListener = EditModeChangeListener(this@HomeActivity)
        }

        findViewById<RecyclerView>(R.id.selectedCityList).adapter = selectedCityAdapter

        findViewById<TextView>(R.id.changeEditMode)
            .setOnClickListener { toggleEditModeOf(this) }

        if (e.h.a.a.c.a().a("PRIVACY_SHOW", false)) {
            requestLocationPermission()
            observeViewModels()
            locationViewModel.location.observe(this, LocationObserver(this))
            lifecycleScope.launchWhenStarted { onHomeStarted(this@HomeActivity) }
            checkAppUpdate();
        } else {
            val privacyDialog = PrivacyDialog(this)
            privacyDialog.listener = PrivacyDialogListener(this)
            privacyDialog.show()
        }

    }

    private fun requestLocationPermission() {
        val permissionOption = e.t.a.b.a(this) as e.t.a.c
        h_2(permissionOption.a)
            .a(locationPermissions)
            .a { locationViewModel.requestLocation() }
            .b {
                val value = cityViewModel.getSelectedList().value
                if (value == null || value.isEmpty()) {
                    openCityPicker(this)
                }
            }
            .start()
    }

    private fun checkAppUpdate() {
        val httpParams = HttpParams()
        httpParams.put("version", "1.0.1")
        val versionChecker = e.d.a.c.a.b.a
        val requestBuilder = e.d.a.c.b.d()
        requestBuilder.b = httpParams
        requestBuilder.c = "http://203.0.113.1/weather/update"
        requestBuilder.d = UpdateRequestListener(this)
        val downloadBuilder = e.d.a.c.b.b(requestBuilder, null)
        if (downloadBuilder.w == null) {
            downloadBuilder.w = applicationContext.packageName
        }
        // Without a notification icon, fall back to the app icon
        if (downloadBuilder.j.a == 0) {
            try {
                val icon = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).icon
                downloadBuilder.j.a = icon
            } catch (exception: PackageManager.NameNotFoundException) {
                exception.printStackTrace()
            }
        }
        if (downloadBuilder.c == null) {
            val downloadDir = if (Environment.getExternalStorageState() == "mounted") {
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            } else {
                filesDir
            }
            val path = downloadDir!!.absolutePath + "/AllenVersionPath/"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            downloadBuilder.c = path
        }
        val downloadPath = downloadBuilder.c
        downloadBuilder.c =
            if (!downloadPath.endsWith(File.separator)) downloadPath + File.separator else downloadPath
        if (downloadBuilder.a != null) {
            val manager = e.d.a.c.e.e_2.a.a
            Executors.newSingleThreadExecutor()
                .submit(e.d.a.c.e.d(manager, downloadBuilder, applicationContext))
        } else {
            VersionService.a(applicationContext, downloadBuilder)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (e.t.a.b.a(this, locationPermissions)) {
                    locationViewModel.requestLocation()
                } else {
                    startActivity(Intent(this, CityPickerActivity::class.java))
                }
            }
        }
    }

    override fun onDestroy() {
        e.d.a.c.a.b.a.a()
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
        cityViewModel.getSelectedList().observe(this, SelectedCityObserver(this))
        cityViewModel.getTabList().observe(this, TabListObserver(this))
        cityViewModel.locationTemperature.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val temperatures = t as List<LocationWeather>?
                // Match each selected city to its weather by location name
                selectedCityAdapter?.apply {
                    if (temperatures === null)
                        return
                    getAll().forEach { city ->
                        when (city.isLocation()) {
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
                            city.setWeather(it)
                        }
                    }
                }?.notifyDataSetChanged()
                return
            }
        })
        a.a<String>("tab_select", String::class.java).a(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    val pageName = t as String
                    val index = cityPagerAdapter?.let {
                        for (index in 0 until it.pageList.size) {
                            if (it.pageList[index].tabName == pageName)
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
        a.a<Int>("select_location_city", Int::class.java).a(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    findViewById<QMUIViewPager>(R.id.weatherCityList).setCurrentItem(
                        0,
                        true
                    )
                }
            })
        a.a<String>("add_city", String::class.java).a(
            this,
            object : Observer<Any?> {
                override fun onChanged(t: Any?) {
                    addCityPending = true
                }
            })
    }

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

    fun resetEditMode() {
        if (selectedCityAdapter?.editMode == false)
            return
        findViewById<TextView>(R.id.changeEditMode).text = "编辑"
        selectedCityAdapter?.apply {
            editMode = false
        }?.notifyDataSetChanged()
    }

    private fun showLocationDialog() {
        locationDialog?.dismiss()
        locationDialog = LocationDialog(this,{openCityPicker(this)},{
            locationViewModel.requestLocation()
        })
        locationDialog?.show()
    }

    private fun setPagerBackground(drawable: Int) {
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

        @JvmStatic
        private fun toggleDrawer(activity: HomeActivity) {
            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            val navView = activity.findViewById<NavigationView>(R.id.navView)
            if (drawerLayout.isDrawerOpen(navView)) {
                activity.toggleEditMode()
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
