package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An empty box of [width] x [height] dp after [modifier], called with the caller's composer (SpacerLambda). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SizedSpacer(modifier: Modifier, width: Float, height: Float, composer: Composer, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = { Spacer(modifier.size(width.dp, height.dp)) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
