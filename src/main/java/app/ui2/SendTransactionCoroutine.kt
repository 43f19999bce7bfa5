/*
 * Asks walletAuth to sign the transaction passed in listingKey with the wallet type from
 * parseWalletType; the result goes to a SignResultHandler built with title, price, description and
 * the constant 3.
 */
package app.ui2

import app.callbacks.SignResultHandler

private class SendTransactionCoroutine(
    private val viewModel: TensorSniperViewModel,
    private val listingKey: String,
    private val title: String,
    private val price: String,
    private val description: String,
) {
    suspend operator fun invoke() {
        viewModel.walletAuth.signTransaction(
            base64Tx = listingKey,
            signerWallet = viewModel.parseWalletType(),
            callback = SignResultHandler(viewModel, title, price, description, 3),
        )
    }
}
