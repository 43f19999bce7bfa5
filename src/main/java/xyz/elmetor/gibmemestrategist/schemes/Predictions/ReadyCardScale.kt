package xyz.elmetor.gibmemestrategist.schemes.Predictions

import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/** The card's raw power: the scale its calibrated estimates start from (null when it has none). */
internal val ReadyCard.scale: Double? get() = powerRaw
