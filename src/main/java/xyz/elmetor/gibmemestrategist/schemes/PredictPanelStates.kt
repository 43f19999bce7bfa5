package xyz.elmetor.gibmemestrategist.schemes

/** The forecast curve style under the name the predict panel reads it by. */
typealias ForecastState = CurveStyle

/** The history view (power or price) under the name the predict panel reads it by. */
typealias HistoryState = Mode

/** The holdings filter (all, owned, missing) under the name the predict panel reads it by. */
typealias OwnershipFilter = HoldingsFilter
