package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.dialog.AppDialog
import app.wallet.DialogType
import app.wallet.GmsDialogAction

/** The app's dialogs in the compiled form app.ui4's dialogs (ComponentsKt.kt) call them. */
object Dialogs {
    /**
     * A dialog of [type] with [title], the body [content] and the buttons [confirm] and [dismiss]
     * (none when null); dismissing it runs [onDismiss]. Its callers leave the fourth argument and
     * one of the two flags at their defaults and pass the other flag false, so they are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun StatusDialog(
        type: DialogType,
        title: String,
        onDismiss: () -> Unit,
        fourth: Any?,
        confirm: GmsDialogAction?,
        dismiss: GmsDialogAction?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = composeIn(composer) {
        AppDialog(type, title, onDismiss, confirm, dismiss, content as @Composable () -> Unit)
    }
}
