package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui4.showLabelRow

/**
 * The other form of app.ui4's showLabelRow (ContentBlock2 kind 1, its parameters in that order): the
 * label in its colour (packed as a Long), drawn by showLabelRow.
 */
@Composable
fun showLabelRowAlt(text: String, enabled: Boolean, onClick: () -> Unit, color: Long, modifier: Modifier) =
    showLabelRow(text, color, onClick, modifier, enabled)
