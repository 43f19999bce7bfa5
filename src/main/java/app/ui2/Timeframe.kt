package app.ui2

/** The key of QueryProjections' projection map: a card's key, as SchemeBuilderLambda fills it. */
typealias Timeframe = String
