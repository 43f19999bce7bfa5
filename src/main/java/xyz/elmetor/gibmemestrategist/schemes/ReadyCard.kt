package xyz.elmetor.gibmemestrategist.schemes

/**
 * Null numeric fields mean no value is known. Data-class equality compares every field, including
 * history, projection and render.
 */
data class ReadyCard(
    val ticker: String,
    val cgId: String,
    val price: Double?,
    val p7d: Double?,
    val p24h: Double?,
    val volume: Double?,
    val mcap: Double?,
    val power: Double?,
    val powerRaw: Double?,
    val powerManual: Boolean,
    val lastUpdated: Long?,
    val displayName: String,
    val iconUrl: String,
    val iconUrlSmall: String,
    val bidsAvailable: Boolean,
    val history: CardHistory?,
    val projection: CardProjection?,
    val render: CardRender?,
    val powerAnchorAgeHours: Double?,
    val priceAnchorAgeHours: Double?,
    val powerHealed: Boolean,
    val priceHealed: Boolean
) {
    // The predict rows' names for the current power and price and the 7 d change.
    val rawPower: Double? get() = power
    val rawPrice: Double? get() = price
    val projectedPower: Double? get() = p7d
    // The current price in lamports for the predict table's price column; a missing price counts as 0.
    // A card's key in deck keys and selections: its ticker.
    fun key(): String = ticker
    // The same key as a property (getKey()), as the projections combine (app.ui2.SchemeBuilderLambda) reads it.
    val key: String get() = ticker
    val priceLamports: Long get() = Math.round((price ?: 0.0) * money.Currency.LAMPORTS_PER_SOL)
    // The card-keyed maps' names (SwitchingFlowCollector cases 2, 3, 10-12): the key, its
    // projection's tier (as TradeViewModel.ratesFlow maps it) and its chart colour token.
    val cardMint: String get() = ticker
    val tier: String? get() = projection?.tier
    val complementary: String? get() = render?.chartColorToken
    // The names the card-keyed maps (app.ui2.StateFlowUpdater kinds 0-2) read: the key, the name a
    // blank display name falls back on, and the amount (its price; none when the price is unknown).
    val id: String get() = ticker
    val name: String get() = ticker
    val amount: Double? get() = price
}
