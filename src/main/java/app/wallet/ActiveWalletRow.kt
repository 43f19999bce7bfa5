package app.wallet

/**
 * One wallet's row. Names, version name, last transaction category, cards and job state may be
 * null; displayIdentity never is.
 */
data class ActiveWalletRow(
    val wallet: String,
    val tier: String,
    val lastAuthAt: Long,
    val lastActiveAt: Long,
    val lastActiveEffective: Long,
    val lastTxAt: Long,
    val lastTxCategory: String?,
    val clientVersionName: String?,
    val clientVersionCode: Int,
    val skrName: String?,
    val solName: String?,
    val username: String?,
    val displayIdentity: String,
    val ammo: Int,
    val tensor: Int,
    val owned: Int,
    val cards: Int?,
    val cardsJobState: String?,
    val oracleSeconds: Long,
    val oracleMinutes: Int,
    val oracleActive: Int,
    val solCredit: Double,
    val banned: Boolean,
) {
    /** The card's own label for the wallet: its username. */
    val label: String? get() = username

    /** Which alias the wallet shows ("skr", "sol" or "pubkey"). */
    val displayName: String get() = displayIdentity
}
