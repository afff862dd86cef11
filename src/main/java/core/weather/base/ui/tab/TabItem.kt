package core.weather.base.ui.tab

/** A page of a pager: its stable id and its title. */
open class TabItem(@JvmField val id: String?, @JvmField val title: CharSequence?)
