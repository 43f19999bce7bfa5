package app.ui2

/** The settings view model's state under the name its continuations cast it to. */
typealias MainUiState = SettingsUiState
