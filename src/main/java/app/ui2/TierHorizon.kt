package app.ui2

import tier.TierInfo

/** The last forecast hour the tier reaches (StateSetterLambda): a positive offset beyond it is locked. */
internal fun TierInfo.maxOffsetHours(): Double = maxHours.toDouble()

/** The tier's bound that an offset is checked against (ThresholdPredicate): the same forecast horizon. */
internal fun TierInfo.minimum(): Double = maxOffsetHours()
