package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * androidx.compose.foundation.layout.PaddingKt merged with OffsetKt, as R8 left them: the Dp
 * arguments as plain floats, the `$default` forms with their mask (a set bit means 0.dp).
 */
object a_2 {
    /** PaddingValues(horizontal, vertical). */
    @JvmStatic
    fun a(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(horizontal = horizontal.dp, vertical = vertical.dp)

    /** calculateEndPadding(layoutDirection). */
    @JvmStatic
    @JvmName("c")
    fun c(values: PaddingValues, layoutDirection: LayoutDirection): Dp = values.calculateEndPadding(layoutDirection)

    /** calculateStartPadding(layoutDirection). */
    @JvmStatic
    @JvmName("d")
    fun d(values: PaddingValues, layoutDirection: LayoutDirection): Dp = values.calculateStartPadding(layoutDirection)

    /** offset(x, y). */
    @JvmStatic
    fun h(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier = modifier.offset(given(x, mask, 1).dp, given(y, mask, 2).dp)

    /** padding(paddingValues). */
    @JvmStatic
    fun i(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)

    /** padding(all). */
    @JvmStatic
    fun j(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun k(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(vertical): the one value R8 kept of the horizontal/vertical form (a guess: the vertical). */
    @JvmStatic
    fun k(modifier: Modifier, vertical: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Modifier = modifier.padding(vertical = vertical.dp)

    /** padding(horizontal, vertical) with defaults. */
    @JvmStatic
    fun l(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(given(horizontal, mask, 1).dp, given(vertical, mask, 2).dp)

    /** padding(start, top, end, bottom) with defaults. */
    @JvmStatic
    fun n(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(given(start, mask, 1).dp, given(top, mask, 2).dp, given(end, mask, 4).dp, given(bottom, mask, 8).dp)

    private fun given(value: Float, mask: Int, bit: Int): Float = if (mask and bit != 0) 0f else value
}
