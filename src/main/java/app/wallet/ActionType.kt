package app.wallet

/** The role of a dialog button: confirm, plain, close, or a destructive confirm. */
enum class ActionType {
    Affirm,
    Neutral,
    Dismiss,
    Destroy,
}

/** The same roles under the name the dialog helpers use. */
typealias ButtonRole = ActionType
