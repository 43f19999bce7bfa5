package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * A composition local of any value, as the decompiled screens declare theirs (badgeStyle): until a
 * provider sets one, its value is what [defaultFactory] gives. [local] is the Compose local itself.
 */
class ComposeLocal(defaultFactory: () -> Any?) {
    val local: ProvidableCompositionLocal<Any?> = compositionLocalOf(defaultFactory = defaultFactory)
}
