package com.dorromex.weather.ui.home

import android.content.Intent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dorromex.weather.R
import com.dorromex.weather.db.AttentionCity
import com.dorromex.weather.net.entry.LocationEntry
import com.dorromex.weather.ui.citypick.CityPickerActivity
import com.dorromex.weather.widget.dialog.PrivacyDialog
import com.google.android.material.navigation.NavigationView
import com.qmuiteam.qmui.widget.QMUIViewPager
import core.weather.base.ui.tab.CityTab

/** A location fix becomes the located city; without a fix and with no city, the picker opens. */
class LocationObserver(private val activity: HomeActivity) : Observer<LocationEntry?> {
    override fun onChanged(value: LocationEntry?) {
        if (value != null) {
            activity.cityViewModel.addLocationCity(value)
        } else if (activity.cityViewModel.selectedList.value.isNullOrEmpty()) {
            activity.startActivity(Intent(activity, CityPickerActivity::class.java))
        }
    }
}

/** A tap on a followed city shows its page and closes the drawer; in edit mode its flag unfollows it. */
class SelectedChangeListener(private val activity: HomeActivity) : OnItemClickListener, OnItemChildClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        activity.findViewById<QMUIViewPager>(R.id.weatherCityList).setCurrentItem(position, true)
        activity.findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(activity.findViewById<NavigationView>(R.id.navView))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val city = adapter.getItem(position) as AttentionCity
        activity.cityViewModel.deleteAttentionCity(city)
    }
}

/** Keeps the drawer's 编辑/完成 button in step with the list's edit mode. */
class EditModeChangeListener(private val activity: HomeActivity) {
    fun onEditModeChanged(editMode: Boolean) {
        activity.findViewById<android.widget.TextView>(R.id.changeEditMode).text = if (editMode) "完成" else "编辑"
    }
}

/** The drawer lists the followed cities. */
class SelectedCityObserver(private val activity: HomeActivity) : Observer<ArrayList<AttentionCity>> {
    override fun onChanged(value: ArrayList<AttentionCity>) {
        (activity.findViewById<RecyclerView>(R.id.selectedCityList).adapter as? SelectedCityListAdapter)?.setList(value)
    }
}

/** The pager shows one page per followed city. */
class TabListObserver(private val activity: HomeActivity) : Observer<ArrayList<CityTab>> {
    override fun onChanged(value: ArrayList<CityTab>) {
        val adapter = activity.findViewById<QMUIViewPager>(R.id.weatherCityList).adapter as? HomeCityAdapter ?: return
        adapter.tabs.clear()
        adapter.tabs.addAll(value)
        adapter.notifyDataSetChanged()
    }
}

/** Agreeing stores the consent and starts the screen again past the dialog; refusing leaves. */
class PrivacyDialogListener(private val activity: HomeActivity) : PrivacyDialog.Listener {
    override fun onAgree() {
        SPUtils.getInstance().put("PRIVACY_SHOW", true)
        activity.recreate()
    }

    override fun onRefuse() {
        activity.finish()
    }
}

/** Once the screen is started, the followed cities' weather is fetched. */
suspend fun onHomeStarted(activity: HomeActivity) {
    activity.cityViewModel.requestLocationWeather()
}

/** Today's (0) or tomorrow's (1) card opens that day's detail. */
class DayClickListener(private val index: Int, private val fragment: WeatherFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startDayDetail(index)
    }
}
