/*
 * Built listing result where only transaction and mint are public; the private price, broker,
 * expiry and count fields still take part in the generated equals, hashCode and toString.
 */
package app.market

data class ListBuildResponse(
    val transaction: String,
    val mint: String,
    private val ticker: String,
    private val priceSol: Double,
    private val priceLamports: Long,
    private val makerBroker: String,
    private val brokerRecipientLabel: String,
    private val expiresAt: Long,
    private val expireInDays: Int,
    private val ixCount: Int,
)
