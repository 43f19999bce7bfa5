package app.wallet

/**
 * The dev-tools screen's state: the admin operation being composed (op, category, target wallet,
 * amount, tier) with its run state and result text, the active-wallets page list, and the
 * transaction log of the one expanded wallet.
 */
data class DevToolsUiState(
    val op: String,
    val category: String,
    val wallet: String,
    val number: String,
    val tier: String,
    val busy: Boolean,
    val message: String,
    @JvmField val wallets: List<ActiveWalletRow>,
    val listBusy: Boolean,
    val hasMore: Boolean,
    val listError: String?,
    val expandedWalletAddr: String?,
    val txLog: List<TxLogEntry>,
    val txLogBusy: Boolean,
    val txLogError: String?,
)
