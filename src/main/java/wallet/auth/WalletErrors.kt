package wallet.auth

/** The name the tournament code gives [ErrorMessages]. */
typealias WalletErrors = ErrorMessages
