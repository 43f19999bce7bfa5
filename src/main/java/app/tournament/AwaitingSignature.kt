package app.tournament

/** Wallet approval in flight. */
public data class AwaitingSignature(val lamports: Long, val skrRaw: Long?, val solLamports: Long?) : ClaimState()
