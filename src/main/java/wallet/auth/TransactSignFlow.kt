/*
 * Opens one adapter.transact session and runs AuthorizeSignFlow with the session's
 * AdapterOperations as receiver, so authorize and signing share one association; the adapter's
 * TransactionResult is returned unchanged.
 */
package wallet.auth

import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.mobilewalletadapter.clientlib.TransactionResult

internal class TransactSignFlow(
    private val adapter: MobileWalletAdapter,
    private val sender: ActivityResultSender,
    private val controller: WalletAuthController,
    private val txBytes: ByteArray,
) {
    suspend fun run(): TransactionResult<ByteArray> =
        adapter.transact(sender) {
            AuthorizeSignFlow(controller, txBytes).run(this)
        }
}
