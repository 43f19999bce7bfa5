package app.animation

/** UpdateViewModel's state while no newer version is known: nothing to show. */
object BidMode
