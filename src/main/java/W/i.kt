package W

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * R8's name for androidx.compose.ui.ComposedModifier (internal to its library): built through the
 * public Modifier.composed, with the factory in its compiled form (receiver, composer, changed flags).
 */
fun i(factory: Modifier.(Composer, Int) -> Modifier): Modifier = Modifier.composed { factory(currentComposer, 0) }
