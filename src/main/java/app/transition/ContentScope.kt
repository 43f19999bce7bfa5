package app.transition

/** The navigation host's content scope under the name the route contents type it by. */
typealias ContentScope = androidx.compose.animation.AnimatedContentScope
