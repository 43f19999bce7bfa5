package app.ui2

/** The deck screen's page under the name [StateCollector] reads it by (its screenState). */
typealias ChartMode = NavigationTarget
