package com.dorromex.weather.ui.home

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorromex.weather.net.api.Result
import com.dorromex.weather.net.entry.FeedEntry
import com.dorromex.weather.net.entry.FeedEntryUiModel

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import common.weather.core.data.repository.FeedListRequest
import common.weather.core.data.repository.FeedRepository
import ext.weather.app.ads.home.NativeAdHolder
import kotlinx.coroutines.launch

class FeedViewModel(private val feedRepository: FeedRepository) : ViewModel() {

    val uiModelLiveData = MutableLiveData<FeedEntryUiModel>()
    private var loadCount = 0
    /**
     * The config value counts from 1. The default 3 gives index 2.
     */
    val fadeStartPos = SPUtils.getInstance().getInt("fade_start_pos", 3) - 1
    /**
     * The default interval 2 gives a step of 3.
     */
    val posInterval = 1 + SPUtils.getInstance().getInt("pos_interval", 2)

    private var currentPage = 0
    var items: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * request feed list from network
     */
    suspend fun requestFeedList(isRefresh: Boolean): List<FeedEntry>? {
        val mPageIndex = currentPage
        // Each request asks for 10 entries starting at the offset held in currentPage.
        val requestTask = FeedListRequest(feedRepository, mPageIndex, 10)
        val result = feedRepository.safeApiCall(requestTask)
        //处理信息流请求结果
        if (result is Result.Success) {
            val list = result.data.list
            // A null or empty success ends the list. A non-empty list is only returned to the
            // caller.
            if (list.isNullOrEmpty()) {
                publishUiModel(list, false, isRefresh = isRefresh, isError = false)
            } else {
                // 请求下一页时页码增加
                currentPage += result.data.list?.size ?: 0
                Log.e("feed", "currentPage $currentPage")
            }
            return list
        } else if (result is Result.Error) {
            //加载第一页失败时发布ui model自动切换到错误状态，其余页加载提示错误
            if (currentPage == 0) {
                publishUiModel(isError = true)
            } else {
                ToastUtils.showShort("服务器开小差")
            }
        }
        return null
    }

    /**
     * Loads the next page, or the first one again on reset, and publishes it. The holder is not
     * read: no ad is put into the feed.
     */
    fun requestFeedList(reset: Boolean, holder: NativeAdHolder) {
        if (reset) currentPage = 0
        viewModelScope.launch {
            val list = requestFeedList(reset)
            if (!list.isNullOrEmpty()) {
                publishUiModel(list, true, isRefresh = reset, isError = false)
            }
        }
    }

    /**
     * publish feed ui model
     */
    private fun publishUiModel(
        list: List<FeedEntry>? = null,
        hasMore: Boolean = false,
        isRefresh: Boolean = false,
        isError: Boolean = false
    ) {
        // postValue works from any thread. If several posts happen before the main thread runs,
        // only the last one is delivered.
        uiModelLiveData.postValue(FeedEntryUiModel(list, hasMore, isRefresh, isError))
    }
}
