package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.ui.text.font.FontWeight

/** The weight of table cell text on the scheme screens. */
object SchemeFonts {
    val cellWeight: FontWeight get() = FontWeight.Normal
}
