package app.ui2

/** The main view model under the name the tier watcher (DropFirstCollectCoroutine) gives it. */
typealias TierViewModel = TensorSniperViewModel2

/** The main view model under the name the session-event collector (FlowCollectJob3) gives it. */
typealias SessionViewModel = TensorSniperViewModel2
