package app.ui2

/** How the predict screen shows the picked cards: as a ranked list or side by side. */
enum class ViewMode {
    LIST,
    COMPARISON,
}
