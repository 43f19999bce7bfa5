package app.bids

/** A public best bid on a card, as the held-tickers union (TransformSuspendLambda) reads it: its ticker. */
data class BestBidRow(val ticker: String)
