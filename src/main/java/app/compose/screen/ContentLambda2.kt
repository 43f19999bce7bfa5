/*
 * Calls renderScreen again with the arguments captured at construction whenever Compose invokes
 * this (Composer, Int) lambda. The changed value it receives is ignored; instead, the stored
 * changed flags with bit 1 set are passed through K.q_2.N.
 */
package app.compose.screen

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ScreenState
import app.compose.TextStyleParams
import kotlin.jvm.internal.Lambda

class ContentLambda2(
    val state: ScreenState,
    val modifier: Modifier,
    val theme: TextStyleParams,
    val onClick: Function1<*, *>,
    val flags: Int,
    val enabled: Boolean,
    val index: Int,
    val count: Int,
    val labels: Map<Int, String>,
    val changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        renderScreen(
            state = state,
            modifier = modifier,
            theme = theme,
            onClick = onClick,
            flags = flags,
            enabled = enabled,
            index = index,
            count = count,
            labels = labels,
            composer = composer,
            changed = K.q_2.N(this.changed or 1),
        )
    }
}
