/*
 * Shows and edits two daily push times, one for today and one for tomorrow, each with an on/off
 * switch, all kept in SPUtils preferences. Tapping a row opens an hour-and-minute picker whose
 * choice is written at once to preferences and to the row's text. The right-hand title button
 * reads the stored times and the current switches, then asks WeatherViewModel.requestPush to send
 * them; the pushResult observer reports the outcome. Preferences are the shared state:
 * savePushSettings reads the times from there, not from the text views, so the pickers must have
 * written them first.
 */
package com.dorromex.weather.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import common.weather.core.data.repository.WeatherRepository
import app.weather.core.widget.picker.TimeSelectListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.dorromex.weather.BaseActivity
import com.dorromex.weather.R
import com.dorromex.weather.net.repository.WeatherViewModelFactory
import com.dorromex.weather.ui.home.WeatherViewModel
import kotlinx.android.synthetic.main.activity_push_setting.*
import java.util.Calendar

class PushSettingActivity : BaseActivity() {
    /**
     * viewModels keeps the model for this activity across configuration changes, so a request
     * already launched in its scope survives rotation.
     */
    private val viewModel by viewModels<WeatherViewModel> { WeatherViewModelFactory(WeatherRepository(), this, null) }
    override fun getLayoutResId(): Int = R.layout.activity_push_setting

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleName.text = "推送设置"


        // 07:00 and 20:00 are used until the user picks a time; both switches default to on.
        val todayPushTime = SPUtils.getInstance().getString("today_push_time", "07:00")
        val tomorrowPushTime = SPUtils.getInstance().getString("tomorrow_push_time", "20:00")

        val todayToggle = SPUtils.getInstance().getBoolean("today_push_time_toggle", true)
        val tomorrowToggle = SPUtils.getInstance().getBoolean("tomorrow_push_time_toggle", true)

        todayPushTimeText.text = todayPushTime
        tomorrowPushTimeText.text = tomorrowPushTime



        todayPushSetting.setOnClickListener {
            // The picked time goes straight to preferences, so the save button needs no extra step
            // to pick it up.
            showTimePicker(this, todayPushTime) { push_time ->
                SPUtils.getInstance().put("today_push_time", push_time)
                todayPushTimeText.text = push_time
            }

        }

        tomorrowPushSetting.setOnClickListener {
            showTimePicker(this, tomorrowPushTime) { push_time ->
                SPUtils.getInstance().put("tomorrow_push_time", push_time)
                tomorrowPushTimeText.text = push_time
            }
        }

        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            savePushSettings(this)
        }
        todayPushToggle.isChecked = todayToggle
        tomorrowPushToggle.isChecked = tomorrowToggle
        // The message and finish() wait for the request's outcome, so finishing does not cancel the
        // request; a failed save keeps the screen open.
        viewModel.pushResult.observe(this) {
            val saved = it.complate is WeatherViewModel.PushState.PushSuccess
            ToastUtils.showShort(if (saved) "保存设置成功" else "保存设置失败")
            if (saved) finish()
        }
    }

    /**
     * The switch states are written back here, before super.onStop, and when the settings are
     * saved.
     */
    override fun onStop() {
        SPUtils.getInstance().put("today_push_time_toggle", todayPushToggle.isChecked)
        SPUtils.getInstance().put("tomorrow_push_time_toggle", tomorrowPushToggle.isChecked)
        super.onStop()
    }
    companion object {
        /**
         * 保存推送设置
         */
        private fun savePushSettings(activity: PushSettingActivity) {
            val todayPushTime = SPUtils.getInstance().getString("today_push_time", "07:00")
            val tomorrowPushTime = SPUtils.getInstance().getString("tomorrow_push_time", "20:00")

            // The switches are read as they stand now and kept with the times.
            val todayToggle = activity.todayPushToggle.isChecked
            val tomorrowToggle = activity.tomorrowPushToggle.isChecked
            SPUtils.getInstance().put("today_push_time_toggle", todayToggle)
            SPUtils.getInstance().put("tomorrow_push_time_toggle", tomorrowToggle)
            // A switch that is off sends null for its time, and user id, channel and remark go as
            // empty strings. With default prefs, today on and tomorrow off, this calls
            // requestPush("", "", "07:00", null, "").
            activity.viewModel.requestPush("", "", if(todayToggle) todayPushTime else null, if(tomorrowToggle) tomorrowPushTime else null, "" )
        }

        /**
         * Opens a picker with only hour and minute wheels, labelled 点 and 分 and preset from time;
         * the chosen time reaches listener through TimeSelectListener.
         */
        private fun showTimePicker(
            activity: PushSettingActivity,
            time: String,
            listener: (String) -> Unit
        ) {
            //时间选择器
            val pvTime = TimePickerBuilder(
                activity,
                TimeSelectListener(listener)
            ) //年月日时分秒 的显示与否
                .setType(booleanArrayOf(false, false, false, true, true, false))
                .setLabel("", "", "", "点", "分", "")
                .apply {
                    val selectedDate = Calendar.getInstance()
                    // Expects "HH:mm": "20:00" sets hour 20 and minute 0. With fewer than two
                    // parts, the picker opens at the current time.
                    time.split(":").let {
                        if (it.size >= 2) {
                            val hour = it[0].toInt()
                            val minute = it[1].toInt()
                            selectedDate.set(Calendar.HOUR_OF_DAY, hour)
                            selectedDate.set(Calendar.MINUTE, minute)
                        }
                    }
                    setDate(selectedDate)
                }
                .build()
            pvTime.show()
        }
    }
}
