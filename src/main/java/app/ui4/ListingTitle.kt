package app.ui4

import app.market.UserListing

/** A listing's title in the order flow's messages ([displayTitle] of ComponentsKt.kt). */
fun UserListing.displayTitle(): String = displayTitle(this)
