package app.ui2

import wallet.auth.WalletAuthState

/** The swap's price check: [Checking] while SwapViewModel.checkTokenPrice runs. */
enum class SwapStatus { Idle, Checking }

/** A price check's answer: [symbol]'s price in USD. */
data class PriceCheckResult(val symbol: String?, val price: Double)

/** True when a wallet is connected. */
val WalletAuthState.connected: Boolean get() = this is WalletAuthState.Connected
