package app.ui.compose

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import dorravia.DorraViaResult
import dorravia.ScanDelta

/**
 * Small helpers the screens share (its companion). R8 merged them into the base class of two
 * first-commit types (NoListing, MainLauncher), so the class itself is that base.
 */
abstract class ComposeHelpers {
    companion object {
        /** A text size given as a whole number of sp. */
        fun packIntToSize(size: Int): TextUnit = size.sp

        /** [scandiff.diffCounts] for holdings given as a map of any values (a count, or nothing for 0). */
        fun diffCounts(before: Map<String, Any?>, result: DorraViaResult): ScanDelta =
            scandiff.diffCounts(before.mapValues { (it.value as? Number)?.toInt() ?: 0 }, result)

        /**
         * [text] and the number [value], which counts to a new value over [durationMillis] ms; called
         * with the caller's composer (ShowAction).
         */
        @Suppress("UNCHECKED_CAST")
        fun showLabeledInt(text: String, value: Int, durationMillis: Long, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = {
                val shown by animateIntAsState(value, tween(durationMillis.toInt()), label = text)
                Text("$text $shown")
            }
            (content as (Composer, Int) -> Unit).invoke(composer, changed)
        }
    }
}
