package com.dorromex.weather.ui.feed

import android.view.View
import android.widget.FrameLayout
import com.baidu.mobad.feeds.XAdNativeResponse
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.dorromex.weather.net.entry.ADEntry

/** Picking a reason in the ad's dislike dialog takes the ad out of the feed. */
class AdDislikeCallback(private val adapter: FeedsRecyclerViewAdapter, private val entry: ADEntry) :
    TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        adapter.remove(entry)
    }

    override fun onCancel() {
    }
}

/** A tap on a Baidu feed ad goes to the SDK, which opens the ad. */
class AdClickListener(private val response: XAdNativeResponse?, private val container: FrameLayout) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        response?.handleClick(container)
    }
}
