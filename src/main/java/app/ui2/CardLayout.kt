package app.ui2

/** The listing card's refresh-status callback (the eleventh ListingCard argument), as ScreenContentWrapper types it. */
typealias CardLayout = () -> Unit
