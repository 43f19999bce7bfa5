package app.tournament

/** Prize claimed. Carries the raw amount(s) paid. */
public data class Claimed(val lamports: Long, val skrRaw: Long?, val solLamports: Long?) : ClaimState()
