package app.ui

import androidx.compose.ui.Alignment

/** Where a badge's box puts its count: in the middle. */
object Alignments {
    val contentAlignment: Alignment get() = Alignment.Center
}
