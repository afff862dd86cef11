package com.dorromex.weather.utils

import android.app.Activity
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener
import com.dorromex.weather.net.entry.UpdateInfo
import com.google.gson.Gson

/**
 * Reads the update check's answer: when results.need is 1 the new version's text and address are
 * offered; otherwise nothing is shown.
 */
class UpdateRequestListener(activity: Activity) : RequestVersionListener {

    override fun onRequestVersionSuccess(downloadBuilder: DownloadBuilder?, result: String?): UIData? {
        val info = Gson().fromJson(result, UpdateInfo::class.java) ?: return null
        val results = info.results ?: return null
        if (info.code != "0" || results.need != 1 || results.down_address.isNullOrEmpty()) return null
        return UIData.create().setTitle("发现新版本").setContent(results.des).setDownloadUrl(results.down_address)
    }

    override fun onRequestVersionFailure(message: String?) {
    }
}
