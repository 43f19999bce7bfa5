/*
 * Holds one offer's label, best bid in lamports, bid address and mint, and compares and hashes
 * instances by those fields rather than by identity.
 */
package app.ui2

class HasOffer(
    val bestBidLamports: Long,
    val label: String,
    val bidAddress: String?,
    val mint: String?
) : AbstractSpec() {
    override fun equals(other: Any?): Boolean = this === other || (other is HasOffer && this.label == other.label && this.bestBidLamports == other.bestBidLamports && this.bidAddress == other.bidAddress && this.bidAddress == other.bidAddress && this.mint == other.mint)

    /**
     * A null bidAddress or mint adds 0 to the hash.
     */
    override fun hashCode(): Int = (((this.label.hashCode() * 31 + this.bestBidLamports.hashCode()) * 31 + this.bidAddress.hashCode()) * 31 * 31) + (this.mint?.hashCode() ?: 0)

    override fun toString(): String = "HasOffer(label=${this.label}, bestBidLamports=${this.bestBidLamports}, bidAddress=${this.bidAddress}, source=${null as Any?}, mint=${this.mint})"
}
