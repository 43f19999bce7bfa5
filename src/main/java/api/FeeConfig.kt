/*
 * Successful SwapOutcome carrying broker and entry fees in lamports, plus the fee disclosure text
 * and its visibility flags.
 */
package api

data class FeeConfig(
    val brokerFeeEnabled: Boolean,
    val feeDisclosureVisible: Boolean,
    val brokerFeeLamports: Long,
    val feeDisclosureBody: String,
    val feeDisclosureTitle: String,
    val entryFeeLamports: Long
) : SwapOutcome() {
    /**
     * Prints as Success(...) rather than FeeConfig(...), listing every field.
     */
    override fun toString(): String =
        "Success(brokerFeeEnabled=$brokerFeeEnabled, feeDisclosureVisible=$feeDisclosureVisible, " +
            "brokerFeeLamports=$brokerFeeLamports, feeDisclosureBody=$feeDisclosureBody, " +
            "feeDisclosureTitle=$feeDisclosureTitle, entryFeeLamports=$entryFeeLamports)"
}
