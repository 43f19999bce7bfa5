package app.market

/**
 * Each concrete subclass fixes its icon, title and body when it is created.
 */
abstract class ErrorState {
    abstract val body: String

    abstract val icon: String

    abstract val title: String
}
