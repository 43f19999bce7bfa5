package app.ui2

/** The main view model under the name the tier watcher (DropFirstCollectCoroutine) gives it. */
typealias TierViewModel = TensorSniperViewModel2
