package app.util

import app.market.UserBid

/** A bid's short label: its first ticker, else its collection's label, else the first 6 characters of its PDA. */
fun bidLabel(bid: UserBid): String = bid.tickers.firstOrNull() ?: bid.collectionLabel ?: bid.bidStatePda.take(6)
