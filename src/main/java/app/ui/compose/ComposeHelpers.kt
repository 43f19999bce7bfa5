package app.ui.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Small helpers the screens share. */
object ComposeHelpers {
    /** A text size given as a whole number of sp. */
    fun packIntToSize(size: Int): TextUnit = size.sp
}
