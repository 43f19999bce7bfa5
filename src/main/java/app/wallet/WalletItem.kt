package app.wallet

/** A wallet row of the dev tools' wallet list, tapped to copy its address ([CopyWalletRef]). */
typealias WalletItem = ActiveWalletRow

/** The text a tap copies: the wallet's address. */
val WalletItem.text: String get() = wallet
