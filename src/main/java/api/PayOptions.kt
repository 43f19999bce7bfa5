package api

/**
 * Rate and balance snapshot behind the pay options.
 */
data class FfylPayOptions(

    /** Whether a usable SOL→SKR rate is available. */
    val rateOk: Boolean,

    /** SOL → SKR conversion rate; `null` while unknown. */
    val solToSkr: Double?,

    /** Whether the SKR token account exists; `null` while unknown. */
    val skrAccountExists: Boolean?,

    /** The SKR token balance in raw units; `null` while unknown. */
    val skrBalanceRaw: Long?,

    /** Token-account rent in lamports; `null` while unknown. */
    val ataRentLamports: Long?,

    /** Token-account rent in raw SKR units; `null` while unknown. */
    val ataRentSkrRaw: Long?,

    /** SKR spread in basis points. */
    val skrSpreadBps: Int,

    /** Maximum share of one SKR account in basis points; `null` while unknown. */
    val skrAccountMaxShareBps: Int?,
)

/** The pay options under the name the pay and claim screens take them by. */
typealias PayOptions = FfylPayOptions
