package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialog.AppDialog
import app.ui2.PaymentSuccess
import app.ui2.ScanSelection
import app.wallet.DialogType
import app.wallet.GmsDialogAction
import app.wallet.GmsDialogSpec
import xyz.elmetor.gibmemestrategist.R

/** A dialog of [dialogType] with [title], its own [content] and one [primary] button; dismissing it runs [onDismiss]. */
@Composable
fun showStatusDialog(
    dialogType: DialogType,
    title: String,
    onDismiss: () -> Unit,
    primary: GmsDialogAction,
    content: @Composable () -> Unit,
) = AppDialog(dialogType, title, onDismiss, primary, content = content)

/** The dialog that [spec] describes: its body under its title, its buttons. */
@Composable
internal fun showResultDialog(spec: GmsDialogSpec) =
    AppDialog(spec.contentClass, spec.title, spec.onDismiss, spec.primary, spec.secondary) {
        spec.annotatedBody?.let { Text(it) } ?: Text(spec.body)
    }

/** A progress indicator centred across the row. */
@Composable
fun showCenteredStatus() = Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
    CircularProgressIndicator()
}

/** The balances a verified payment left on the account. */
@Composable
fun GmsMandateHeader(scanState: ScanSelection) {
    val balances = (scanState as? PaymentSuccess)?.balances ?: return
    Text(stringResource(R.string.shop_payment_success, balances.ammo, balances.walletScans, balances.oracleMinutesRemaining))
}
