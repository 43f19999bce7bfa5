package app.amounts

import money.normalizePrice

/** R8's merged amount helpers, each the call it stands for. */
object AmountConversions {
    /** A lamport amount to the 1,000-lamport steps the market shows ([normalizePrice]), as ListingCard rounds a floor. */
    @JvmStatic fun toUnits(lamports: Long): Long = normalizePrice(lamports)
}
