package xyz.elmetor.gibmemestrategist.schemes

/**
 * Only current and projection change; passing a null projection clears it rather than keeping the
 * old one.
 */
data class CardSnapshot(
    val ticker: String,
    val displayName: String,
    val iconUrl: String,
    val iconUrlSmall: String,
    val bidsAvailable: Boolean,
    val current: CardCurrent,
    val projection: CardProjection?,
    val history: CardHistory,
    val render: CardRender,
) {
    /** Returns a copy with updated current and projection, preserving history, render, and metadata. */
    fun withCurrentAndProjection(current: CardCurrent, projection: CardProjection?) = copy(
        current = current,
        projection = projection,
    )
}
