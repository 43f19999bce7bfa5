package theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The top inset of the main scaffold (the app bar's height), which MainScreenContent provides
 * even when it leaves the top padding to the screen; zero outside it.
 */
val LocalTopPadding = compositionLocalOf<Dp> { 0.dp }

/** Whether the screen draws edge to edge, so that it must leave the top inset itself. */
val LocalEdgeToEdge = compositionLocalOf { false }

// The same two locals under the names the screens read them by.
val LocalTopSpacerHeight get() = LocalTopPadding
val LocalTopInset get() = LocalTopPadding
val LocalTopSpacing get() = LocalTopPadding
val LocalTopSpacerEnabled get() = LocalEdgeToEdge
val LocalApplyTopInset get() = LocalEdgeToEdge
