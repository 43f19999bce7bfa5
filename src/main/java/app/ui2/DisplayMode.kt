package app.ui2

/** How a forecast row shows its history (ForecastListItemLambda's style); SwitchMapHolder numbers its two constants. */
enum class DisplayMode { CHART, TABLE }
