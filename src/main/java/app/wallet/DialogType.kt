package app.wallet

/** What a dialog reports, which picks its icon and tint. */
enum class DialogType {
    Info,
    Success,
    Error,
    Question,
    ConfirmNeutral,
    Loading,
}
