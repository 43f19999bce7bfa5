package app.ui2

/** The standings view model (GmsViewModel) under the name the sort toggles use. */
typealias SortViewModel = GmsViewModel
