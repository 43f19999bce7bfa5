package app.dialog

import app.wallet.DialogType

/** The dialog helpers: the icon a dialog shows when its spec names none. */
object AlertDialogKt {
    fun defaultIcon(type: DialogType): String = when (type) {
        DialogType.Info -> "\u2139"
        DialogType.Success -> "\u2713"
        DialogType.Error -> "\u26A0"
        DialogType.Question, DialogType.ConfirmNeutral -> "?"
        DialogType.Loading -> "\u231B"
    }
}
