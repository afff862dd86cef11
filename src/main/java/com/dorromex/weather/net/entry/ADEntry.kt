package com.dorromex.weather.net.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

/** An ad among the feed items: its type (5 to 8) says which SDK's ad object data holds. */
class ADEntry(override val itemType: Int, val data: Any?) : MultiItemEntity
