package app.layout

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The layout's composition locals. */
object LayoutLocals {
    /** The side padding of a screen's lists; 8 dp where no screen provides one. */
    val LocalSidePadding: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 8.dp }
}
