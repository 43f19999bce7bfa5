package app.animation

import tier.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.CardProjection
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.PriceSnap
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator

// The cards list rows read a card and the account through the accessor names R8 left them.

fun ReadyCard.name(): String = displayName

fun ReadyCard.image(): String = iconUrlSmall.ifEmpty { iconUrl }

fun ReadyCard.power(): Double? = power

fun ReadyCard.price(): Double? = price

fun ReadyCard.projection(): CardProjection? = projection

/** The account's feature flags: forecasts are open while an oracle session runs. */
fun TierInfo.flags(): TierInfo = this

val TierInfo.enabled: Boolean get() = isEnabled

/** The hourly power forecast of a card in [style], anchored at [anchor] (the row's sparkline). */
@Suppress("UNCHECKED_CAST")
fun PredictionCalculator.powerAt(projection: CardProjection?, style: CurveStyle, anchor: Double?, card: ReadyCard?, history: List<*>?): DoubleArray =
    powerCurve(projection, style, anchor, card, history as List<PriceSnap>?)

/** The hourly price forecast of a card in [style], anchored at [anchor]. */
@Suppress("UNCHECKED_CAST")
fun PredictionCalculator.priceAt(projection: CardProjection?, style: CurveStyle, anchor: Double?, card: ReadyCard?, history: List<*>?): DoubleArray =
    priceCurve(projection, style, anchor, card, history as List<PriceSnap>?)

/** The daily price anchors of a card in [style], from which an hourly series is filled in. */
@Suppress("UNCHECKED_CAST")
fun PredictionCalculator.priceSamples(projection: CardProjection?, style: CurveStyle, card: ReadyCard?, history: List<*>?): List<Double?> =
    dailyAnchors(projection, style, card, history as List<PriceSnap>?)
