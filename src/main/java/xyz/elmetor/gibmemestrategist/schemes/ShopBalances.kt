package xyz.elmetor.gibmemestrategist.schemes

/**
 * Shop balances for a wallet.
 */
public data class ShopBalances(
    public val ammo: Int,
    public val detectors: Int,
    public val walletScans: Int,
    public val oracleMinutesRemaining: Long,
    /** True while an oracle session is active. */
    public val oracleActive: Boolean,
    /** Banked oracle credit, in seconds. */
    public val oracleBankSeconds: Long,
    /** Timestamp (ms) the current oracle session started, or null. */
    public val oracleSessionStartedAtMs: Long?,
    public val tier: String,
    /** Tier credit, in SOL. */
    public val tierCreditSol: Double,
    public val ownerWallet: String,
    /** The owner's SKR associated token account. */
    public val ownerSkrAta: String,
    public val oracleTierProjection: OracleTierProjection?,
) {
    /**
     * Shared default with every count, balance and credit at zero, an inactive oracle with no
     * session start time, and no tier projection. All properties are val, so derive variants from
     * it with copy().
     */
    /** [oracleActive] under the name the account state uses. */
    public val isOracleActive: Boolean get() = oracleActive

    public companion object {
        public val empty: ShopBalances get() = EMPTY

        /** Zeroed balances on the free tier. */
        public val EMPTY: ShopBalances =
            ShopBalances(
                ammo = 0,
                detectors = 0,
                walletScans = 0,
                oracleMinutesRemaining = 0L,
                oracleActive = false,
                oracleBankSeconds = 0L,
                oracleSessionStartedAtMs = null,
                tier = "free",
                tierCreditSol = 0.0,
                ownerWallet = "",
                ownerSkrAta = "",
                oracleTierProjection = null,
            )
    }
}
