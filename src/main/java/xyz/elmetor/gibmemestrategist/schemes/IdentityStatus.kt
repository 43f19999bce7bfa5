package xyz.elmetor.gibmemestrategist.schemes

/** Identity snapshot of a wallet and its resolved names. */
data class IdentityStatus(
    val wallet: String,
    val skrName: String?,
    val solName: String?,
    val username: String?,
    val displayIdentity: String,
    val lastScannedAt: Long?,
)
