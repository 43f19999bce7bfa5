/*
 * Groups a ticker with its rating, two optional ranks and current power.
 */
package app.ui2

import app.forecast.Rating

data class CardRating(
	@JvmField val ticker: String,
	@JvmField val rating: Rating,
	val rLongRank: Int?,
	val rShortRank: Int?,
	val currentPower: Double?,
)
