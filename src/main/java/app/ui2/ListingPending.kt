package app.ui2

/** The order flow's pending edit of one listing (SubmitListingAction) is the submitting state the result dialog titles. */
internal typealias ListingPending = SubmittingState
