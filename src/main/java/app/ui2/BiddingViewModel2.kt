package app.ui2

/** The settings view model (SwitchingProvider's SettingsViewModel) under the name its section and jobs give it. */
typealias BiddingViewModel2 = MainViewModel
