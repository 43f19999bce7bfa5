package app.tiers

/** The predict panel's hour controller: the predict view model, whose hour picks go through [onListHourSelected]/[onComposeHourSelected]. */
typealias TierInfo = app.ui2.ListingViewModel
