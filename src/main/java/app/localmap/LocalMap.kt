package app.localmap

import app.locals.LocalKey

/** The modifier-local values a node provides, by key. */
abstract class LocalMap {
    abstract operator fun get(key: LocalKey): Any?
}
