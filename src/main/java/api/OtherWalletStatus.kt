package api

/** GET /gms/wallet/owned: the wallet has never been scanned, so there are no holdings to read yet. */
object OtherWalletStatus : WalletSessionStore()
