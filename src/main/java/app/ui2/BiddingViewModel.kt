package app.ui2

/** The main view model under the name the oracle session's observer (ObserveSelectionCoroutine) gives it. */
typealias BiddingViewModel = TensorSniperViewModel2
