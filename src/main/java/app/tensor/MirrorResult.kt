package app.tensor

/**
 * Counts from a mirror run:
 *
 *   sent  – slots that were sent
 *   ok    – slots that succeeded
 *   failed – slots that failed
 *   firstError – first failure message, or null when there is none.
 */
data class MirrorResult(
    val sent: Int,
    val ok: Int,
    val failed: Int,
    val firstError: String?,
)
