package app.ui2

/** Base of the fill-check rows (Fillable). */
abstract class Model
