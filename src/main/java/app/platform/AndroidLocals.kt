package app.platform

import app.compose.ViewLocal

/** Compose's Android composition locals under the names the files give them. */
object AndroidLocals {
    /** The view that hosts the composition (androidx.compose.ui.platform.LocalView). */
    @JvmField
    val LocalView = ViewLocal(androidx.compose.ui.platform.LocalView)
}
