package app.ui2

/** The market view model under the name its job files give it as their receiver. */
typealias BiddingRepository = TensorSniperViewModel
