package app.animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import locals.LocalBackdropAlpha

/** The backdrop's alpha (null where there is none) under the name ZIndexedContent reads it by. */
val LocalBackgroundAlpha get() = LocalBackdropAlpha

/** The z-index layer ZIndexedContent puts its column on, drawn above its siblings (guess: 1). */
internal fun ZIndexElement(): Modifier = Modifier.zIndex(1f)
