package app.forecast

/** The trio's survival estimate as the predict panel's header shows it: none until the picked trio is estimated. */
typealias ForecastSummary = SurvivalEstimate?
