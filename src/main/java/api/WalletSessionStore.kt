package api

/** The answer of GET /gms/wallet/owned (FetchWalletHoldings): the holdings, a never-scanned wallet, or an error. */
sealed class WalletSessionStore
