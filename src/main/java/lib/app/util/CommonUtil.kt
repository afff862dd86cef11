package lib.app.util

import androidx.lifecycle.LiveData
import base.AppContextHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/** The event bus and the status bar height, for the weather pages. */
object CommonUtil {
    /** The bus channel of key as LiveData. */
    @JvmStatic
    fun bus(key: String): LiveData<Any?> = BusLiveData(key)

    @JvmStatic
    fun getStatusBarHeight(): Int = QMUIStatusBarHelper.getStatusbarHeight(AppContextHolder.getContext())

    private class BusLiveData(val key: String) : LiveData<Any?>() {
        private val forward = androidx.lifecycle.Observer<Any?> { value = it }

        override fun onActive() = LiveEventBus.get<Any?>(key).observeForever(forward)

        override fun onInactive() = LiveEventBus.get<Any?>(key).removeObserver(forward)
    }
}
