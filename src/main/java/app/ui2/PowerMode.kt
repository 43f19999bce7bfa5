package app.ui2

/** How the deck's entering cards are ordered: by power at the selected hour, or by ticker. */
enum class PowerMode { PWR, ABC }
