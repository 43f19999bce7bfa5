package app.ui2

/** The main view model under the name the ban-message collector (FlowCollectJob3) gives it. */
typealias SessionViewModel = TensorSniperViewModel2
