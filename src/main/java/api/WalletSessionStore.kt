package api

/**
 * Outcome of GET /gms/wallet/owned (see [FetchWalletHoldings]): [MovementsSuccess], [OtherWalletStatus]
 * when the wallet was never scanned, or [ErrorStatus2].
 */
abstract class WalletSessionStore

/** The wallet has never been scanned: there are no holdings to read yet. */
object OtherWalletStatus : WalletSessionStore()

typealias AuthContentLambda = OtherWalletStatus
