package app.ui2

import app.forecast.Rating

/**
 * Ranks and current power may be null; ticker and rating are required.
 */
data class CardRating(
	val ticker: String,
	val rating: Rating,
	val rLongRank: Int?,
	val rShortRank: Int?,
	val currentPower: Double?,
)
