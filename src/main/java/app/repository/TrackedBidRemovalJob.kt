package app.repository

/** Drops a bid's watcher at the backend (BidActionLambda kind 2): the watcher repository's [app.tensor.KeyedLoader]. */
typealias TrackedBidRemovalJob = app.tensor.KeyedLoader
