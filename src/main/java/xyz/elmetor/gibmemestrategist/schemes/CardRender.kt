package xyz.elmetor.gibmemestrategist.schemes

/** Trend label and chart color token for rendering a card. */
data class CardRender(
    val trend: String,
    val chartColorToken: String,
)
