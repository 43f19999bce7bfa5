package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.wallet.DialogType
import app.wallet.GmsDialogAction

/**
 * A dialog with an [icon] that tells what it reports, a [title], its own [content], a [confirm]
 * button (none when null, as a loading dialog has) and an optional [dismiss] button; dismissing it
 * runs [onDismissRequest]. An emphasised button's label is bold.
 */
@Composable
fun AppDialog(
    icon: DialogType,
    title: String,
    onDismissRequest: () -> Unit,
    confirm: GmsDialogAction?,
    dismiss: GmsDialogAction? = null,
    content: @Composable () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        icon = { Text(icon.name) },
        title = { Text(title) },
        text = content,
        confirmButton = { confirm?.let { DialogActionButton(it) } },
        dismissButton = dismiss?.let { action -> { DialogActionButton(action) } },
    )
}

@Composable
private fun DialogActionButton(action: GmsDialogAction) {
    TextButton(onClick = action.onClick) {
        Text(action.text, fontWeight = if (action.emphasized) FontWeight.Bold else null)
    }
}
