package app.ui2

import androidx.compose.runtime.Composable

/**
 * Restart lambda that recomposes [optionsPanel] with the captured arguments.
 */
@Composable
private fun OptionsPanelContent(width: Float, enabled: Boolean) {
    // Passes width and enabled unchanged and reads no other state.
    optionsPanel(width, enabled)
}
