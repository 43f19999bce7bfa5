/*
 * Asks the owner's walletAuth to sign a transaction under the given label and the owner's parsed
 * wallet type, passing an ExternalActionLambda bound to key, category and enabled.
 */
package app.ui2

internal class LoadAndEmitSuspend(
    private val owner: TensorSniperViewModel,
    private val label: String,
    private val key: String,
    private val category: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        val walletAuth = owner.walletAuth
        val type = owner.parseWalletType()
        walletAuth.signTransaction(
            label,
            type,
            ExternalActionLambda(
                owner,
                key,
                category,
                enabled,
            ),
        )
    }
}
