package app.callbacks

/** A shell callback with no arguments, as the older MainScreen form (ScreenSectionLambda) hands it on. */
typealias ScreenCallback = () -> Unit
