package app.tournament

/**
 * Entry fee configuration, including the fee disclosure text.
 */
data class EntryConfig(
    val brokerFeeEnabled: Boolean,
    val feeDisclosureVisible: Boolean,
    val brokerFeeLamports: Long,
    val feeDisclosureBody: String,
    val feeDisclosureTitle: String,
    val entryFeeLamports: Long
)
