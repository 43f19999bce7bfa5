package wallet.auth

/** The wallet a user signs with: Seed Vault over Mobile Wallet Adapter, or a deep-link wallet app. */
enum class WalletType {
    SEED_VAULT, PHANTOM, SOLFLARE, BACKPACK;

    companion object {
        /** The Mobile Wallet Adapter wallet under the connector's name. */
        val MOBILE = SEED_VAULT
    }
}

/** The signing flows' name for [WalletType]. */
typealias PhantomWalletType = WalletType
