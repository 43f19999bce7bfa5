package app.ui.compose

/**
 * How the block controls' search row lays out (BidComposables.SearchResults): the field beside the
 * "Owned" toggle (type A), beside two toggles (type B), or beside up to three buttons (type C).
 */
enum class ScanSelectionMode {
    independent,
    spread,
    tabs,
}
