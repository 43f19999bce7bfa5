package app.ui2

/** The predict view model (binding 7) under the name its jobs and screens give it. */
typealias CardViewModel = ListingViewModel

/** The non-idle (upcoming) predict state under the name the trio jobs test for. */
typealias ListingLoaded = LoadingState2
