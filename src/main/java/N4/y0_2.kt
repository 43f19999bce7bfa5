package N4

import androidx.compose.runtime.Composable

/**
 * R8-merged composables of the app; l is the one AppUtils.defaultContent draws. Its body is not
 * known from that one caller (nothing else names it), so it draws nothing.
 */
object y0_2 {
    @JvmStatic
    @Composable
    fun l() {
    }
}
