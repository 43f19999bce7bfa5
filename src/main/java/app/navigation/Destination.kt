package app.navigation

import java.io.Serializable

/** A navigation destination named by its key (app.animation.PrefKey: the route strings). */
abstract class Destination(val key: Serializable)
