package app.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.wallet.DialogType
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/** The dialog helpers: the icon a dialog shows when its spec names none. */
object AlertDialogKt {
    fun defaultIcon(type: DialogType): String = when (type) {
        DialogType.Info -> "\u2139"
        DialogType.Success -> "\u2713"
        DialogType.Error -> "\u26A0"
        DialogType.Question, DialogType.ConfirmNeutral -> "?"
        DialogType.Loading -> "\u231B"
    }

    /** An alert's message: [text] in the error colour (BidContentLambda kind 0). The two flag words carry no choice. */
    @Suppress("UNUSED_PARAMETER")
    fun drawAlertText(flags: Int, changed: Int, composer: Composer, text: String) = composeIn(composer) {
        Text(text, color = ThemeColors.error(), fontSize = AppDimens.bodySize())
    }
}
