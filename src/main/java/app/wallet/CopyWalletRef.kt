package app.wallet

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.gmst.R

/** A wallet card's tap: copies the full address and makes it the target of the next operation. */
class CopyWalletRef(
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val viewModel: WalletViewModel,
) : (String) -> Unit {
    fun copy(address: String) = invoke(address)

    override fun invoke(address: String) {
        clipboard.setText(AnnotatedString(address))
        viewModel.setWallet(address)
        Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }
}
