/*
 * Describes one dialog. The icon defaults to AlertDialogKt.defaultIcon of contentClass, secondary
 * and annotatedBody default to null, and dismissable defaults to true.
 */
package app.wallet

import app.dialog.AlertDialogKt
import androidx.compose.ui.text.AnnotatedString

internal data class GmsDialogSpec(
    val contentClass: DialogType,
    val title: String,
    val body: String,
    val icon: String = AlertDialogKt.defaultIcon(contentClass),
    val primary: GmsDialogAction,
    val secondary: GmsDialogAction? = null,
    val dismissable: Boolean = true,
    val onDismiss: () -> Unit,
    val annotatedBody: AnnotatedString? = null,
)
