package app.layout

/** Compose's measurable child, under the name the measure policies type their children by. */
typealias ConstraintsHolder = androidx.compose.ui.layout.Measurable

/** Compose's measure scope under the name the measure policies import it by. */
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope

/** Compose's measured child under the name the measure policies import it by. */
typealias Placeable = androidx.compose.ui.layout.Placeable
