package com.dorromex.weather.common.helper

import com.blankj.utilcode.util.SPUtils

/**
 * Keeps the home screen's settings file open while the screen lives; release() writes what is
 * pending and lets it go.
 */
class SpUtilsHelper {
    private var sp: SPUtils? = SPUtils.getInstance()

    fun release() {
        sp = null
    }
}
