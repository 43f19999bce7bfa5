package app.font

import androidx.compose.ui.text.font.FontWeight

/** Font weights the screens name: medium labels, semi-bold emphasis, bold strong text. */
object FontWeights {
    val medium: FontWeight get() = FontWeight.Medium
    val labelWeight: FontWeight get() = FontWeight.Medium
    val emphasis: FontWeight get() = FontWeight.SemiBold
    val strong: FontWeight get() = FontWeight.Bold
    val STRONG: FontWeight get() = FontWeight.Bold
}
