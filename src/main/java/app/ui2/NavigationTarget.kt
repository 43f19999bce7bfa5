package app.ui2

/** The deck screen's pages that the deck tab switches between (the entering grid and the decks). */
enum class NavigationTarget { ENTERING, DECKS }
