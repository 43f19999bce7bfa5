package app.tensor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import xyz.elmetor.gibmemestrategist.schemes.CardColorsRaw

// The per-card colours ThemeRepository derives from colors.json, by ticker.

/** A card's theme colour: its dominant colour. */
internal fun deriveThemes(raws: Map<String, CardColorsRaw>): Map<String, Color> = raws.mapValues { it.value.dominant }

/** A card's accent: its bright colour. */
internal fun buildAccentSchemes(raws: Map<String, CardColorsRaw>): Map<String, Color> = raws.mapValues { it.value.bright }

/** A card's neutral: its dominant colour drawn most of the way to the grey of the same luminance. */
internal fun deriveNeutralSchemes(raws: Map<String, CardColorsRaw>): Map<String, Color> = raws.mapValues { (_, raw) ->
    val l = raw.dominant.luminance()
    lerp(raw.dominant, Color(l, l, l), 0.7f)
}
