package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * Pairs a display color with optional warning text, which is null when absent.
 */
data class OfferFreshness(val color: Color, val warning: String?) {
    /** The form offerCacheStatus builds it with: the warning first. */
    constructor(warning: String?, color: Color) : this(color, warning)
}
