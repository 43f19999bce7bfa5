package app.ui.chips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The merged content lambda of the option chips; [kind] picks the content. Kind 3 (the only one a
 * file in the build builds) is a single-choice chip's label, [arg].
 */
class ChoiceLambdaArgs(private val kind: Int, private val arg: Any?) : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = when (kind) {
            3 -> { { Text(arg as String, maxLines = 1) } }
            else -> throw IllegalArgumentException("ChoiceLambdaArgs kind $kind")
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
