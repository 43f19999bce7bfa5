package app.ui4

import app.market.UserListing

/** A listing's title in the order flow's messages: its ticker, else the start of its mint (as the market screen names it). */
fun UserListing.displayTitle(): String = ticker ?: mint.take(6)
