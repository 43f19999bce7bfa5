package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** Trend label and chart color token for rendering a card. */
data class CardRender(
    val trend: String,
    val chartColorToken: String,
) {
    // R8 merged the card dialogs' colour reads into this class: the theme's label, emphasis and
    // secondary text colours, packed, in the composer form the bid dialogs call.
    companion object {
        fun labelColor(composer: Composer): Long = ThemeColors.labelText(composer)
        fun emphasisColor(composer: Composer): Long = ThemeColors.emphasisColor(composer)
        fun secondaryColor(composer: Composer): Long = ThemeColors.secondaryText(composer)
    }
}
