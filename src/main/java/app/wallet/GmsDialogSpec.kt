package app.wallet

import app.dialog.AlertDialogKt
import androidx.compose.ui.text.AnnotatedString

/**
 * The icon default reads contentClass, so contentClass must stay before icon.
 */
internal data class GmsDialogSpec(
    val contentClass: FlowCollector2,
    val title: String,
    val body: String,
    val icon: String = AlertDialogKt.defaultIcon(contentClass),
    val primary: FloorBidResult,
    val secondary: FloorBidResult? = null,
    val dismissable: Boolean = true,
    val onDismiss: () -> Unit,
    val annotatedBody: AnnotatedString? = null,
)
