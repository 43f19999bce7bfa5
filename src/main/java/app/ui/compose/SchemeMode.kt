package app.ui.compose

/** The mode (power or price) a mode chip is drawn against (ComposeDispatchLambda kind 3, showMode). */
typealias SchemeMode = xyz.elmetor.gibmemestrategist.schemes.Mode
