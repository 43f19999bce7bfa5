package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The screen's fixed bars that the grid scaffold (ChartLayoutLambda) leaves out of the height it fills. */
class ScreenDimens(val titleBarHeight: Dp, val footerButtonHeight: Dp)

/** The screen's metrics as the grid scaffold reads them. */
class ScreenMetrics(val dimens: ScreenDimens)

/** A material top bar and no footer button unless a screen provides others. */
val LocalScreenMetrics = compositionLocalOf { ScreenMetrics(ScreenDimens(56.dp, 0.dp)) }

/** The grid scaffold's content under its provided grid dimensions: [block] itself. */
class ProvidedContentLambda(private val block: (Composer, Int) -> Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        block.invoke(composer, 6)
    }
}

/** CompositionLocalProvider(value, content) in its compiled form, with the caller's composer. */
fun CompositionLocalProvider(value: androidx.compose.runtime.ProvidedValue<*>, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
    K.q_2.b(arrayOf(value), content, composer, changed)
