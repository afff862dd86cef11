/*
 * Binds a mixed feed of news entries and ads into RecyclerView rows. The item type chooses both
 * the layout, registered in init, and the branch in convert. Types -1 and -2 are FeedEntry rows
 * with one or three thumbnails. Types 5 to 8 are ADEntry rows: each puts an ad object of a
 * different SDK type into the adContainer frame. The ad branches check the container's tag or
 * first child to spot the ad already shown, so rebinding the same item does not add or render it
 * again.
 */
package com.dorromex.weather.ui.feed

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.baidu.mobad.feeds.XAdNativeResponse
import com.baidu.mobads.component.FeedNativeView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qq.e.ads.nativ.NativeExpressADView
import com.sogou.feedads.api.FeedItemData
import com.dorromex.weather.R
import com.dorromex.weather.net.entry.ADEntry
import com.dorromex.weather.net.entry.FeedEntry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import app.common.image.ImageLoader

/**
 * null is passed as the initial data, and LoadMoreModule lets the adapter take part in the base
 * library's load-more paging.
 */
class FeedsRecyclerViewAdapter(
    private val activity: FragmentActivity
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Filled only in type-6 binds: each NativeExpressADView maps to its row's index in the data
     * list, with no header offset.
     */
    private val nativeAdPositions = HashMap<NativeExpressADView, Int>() // 保存广点通View的映射关系

    init {
        addItemType(-1, R.layout.item_of_feed)
        addItemType(-2, R.layout.item_of_feed_image1)
        // ad item types 5 to 8 share one layout
        addItemType(5, R.layout.item_of_ad)
        addItemType(6, R.layout.item_of_ad)
        addItemType(7, R.layout.item_of_ad)
        addItemType(8, R.layout.item_of_ad)
    }


    /**
     * A type with no branch binds nothing. Each cast assumes the type matches the entry class:
     * FeedEntry for -1 and -2, ADEntry for 5 to 8.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            -1 -> {
                val entry: FeedEntry = item as FeedEntry
                holder.setText(R.id.title, entry.title)
                holder.setText(R.id.category, entry.category)
                val image = holder.getView<ImageView>(R.id.image0)
                ImageLoader.load(image, entry.thumbnailList?.get(0))
            }

            -2 -> {
                val entry: FeedEntry = item as FeedEntry
                holder.setText(R.id.title, entry.title)
                holder.setText(R.id.category, entry.category)
                val image0 = holder.getView<ImageView>(R.id.image0)
                ImageLoader.load(image0, entry.thumbnailList?.get(0))
                val image2 = holder.getView<ImageView>(R.id.image2)
                ImageLoader.load(image2, entry.thumbnailList?.get(1))
                // Thumbnail index 1 goes to view image2 and index 2 to view image1.
                val image3 = holder.getView<ImageView>(R.id.image1)
                ImageLoader.load(image3, entry.thumbnailList?.get(2))
            }

            6 -> {
                val entry = item as ADEntry
                val data = entry.data as? NativeExpressADView
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                // The row already shows this exact view, so it returns before the ad is removed
                // and rendered again.
                if (adContainer.childCount > 0 && adContainer.getChildAt(0) == data) {
                    return
                }

                if (adContainer.childCount > 0) {
                    adContainer.removeAllViews()
                }
                if (data != null) {
                    // A view can have only one parent, and addView throws if it is still attached
                    // elsewhere, so it is detached from its old row first.
                    if (data.parent != null) {
                        (data.parent as ViewGroup).removeView(data)
                    }
                    adContainer.addView(data)
                    adContainer.tag = data.boundData
                    // This turns the adapter position into a data index: with a header, position 4
                    // gives 4 - 1 = 3; without one it stays 4.
                    nativeAdPositions[data] = holder.adapterPosition - if (hasHeaderLayout()) 1 else 0
                    // render is called only once the view is inside the container.
                    data.render()
                }
            }

            5 -> {
                val entry = item as ADEntry
                val data = entry.data
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                if (data is TTNativeExpressAd) {
                    val adView = data.expressAdView
                    // If the express view is still attached to another row, this bind leaves the
                    // container as it was.
                    if (adView != null && adView.parent == null) {
                        // The tag holds the bound item, so rebinding the same item skips re-adding
                        // the view, setting AdDislikeCallback again and rendering again.
                        if (adContainer.tag != item) {
                            adContainer.tag = item
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                            data.setDislikeCallback(activity, AdDislikeCallback(this, entry))
                            data.render()
                        }
                    }
                }
            }

            7 -> {
                val entry = item as ADEntry
                val data = entry.data as? XAdNativeResponse
                // A new FeedNativeView is built on every bind, even when the check below keeps the
                // current content.
                val xadView = FeedNativeView(activity)
                xadView.setAdData(data)
                val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                // It skips when the container has a child and its tag equals this entry's data,
                // which is set at the end of this branch.
                if (!(adContainer.childCount > 0 && entry.data == adContainer.tag)) {
                    if (adContainer.childCount > 0) {
                        adContainer.removeAllViews()
                    }

                    if (xadView.parent != null) {
                        val parent = xadView.parent
                        val viewGroup = parent as ViewGroup
                        viewGroup.removeView(xadView)
                    }
                    xadView.setOnClickListener(
                        AdClickListener(
                            data,
                            adContainer
                        )
                    )
                    adContainer.addView(xadView)
                    adContainer.tag = data
                }
            }

            8 -> {
                val entry = item as ADEntry
                val data = entry.data
                if (data is FeedItemData) {
                    val adView = data.view
                    val adContainer = holder.getView<FrameLayout>(R.id.adContainer)
                    // This uses the same attach-once and tag guard as type 5, but with no render
                    // or callback.
                    if (adView != null && adView.parent == null) {
                        if (adContainer.tag != item) {
                            adContainer.tag = item
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                        }
                    }
                }
            }
        }
    }

}
