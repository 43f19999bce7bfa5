package app.routes

/** A bottom bar item's destination: the main tabs (app.animation.MainTab). */
typealias NavRoute = app.animation.MainTab
