package com.dorromex.weather.common.helper

import com.blankj.utilcode.util.SPUtils

/** Holds the home screen's settings file while the screen lives; release() drops it. */
class SpUtilsHelper {
    private var sp: SPUtils? = SPUtils.getInstance()

    fun release() {
        sp = null
    }
}
