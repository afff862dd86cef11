package com.dorromex.weather.net.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A news item of the feed: type -1 has one picture, type -2 three. */
data class FeedEntry(
    val title: String? = "",
    val category: String? = "",
    val thumbnailList: List<String>? = null,
    val url: String? = "",
    override val itemType: Int = -1
) : MultiItemEntity

/** One page of the feed. */
data class FeedList(val list: List<FeedEntry>? = null)

/** What the feed list shows next. */
data class FeedEntryUiModel(
    val list: List<FeedEntry>?,
    val hasMore: Boolean,
    val isRefresh: Boolean,
    val isError: Boolean
)
