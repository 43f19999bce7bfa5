package app.ui2

/** The confirm action of the listing's edit-price dialog: takes the new price in SOL. */
typealias ScreenSlotLambda = (Double) -> Unit
