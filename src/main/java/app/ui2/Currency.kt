package app.ui2

/** The currency a shop cart is quoted and paid in ("sol" or "skr" on the wire). */
enum class Currency { SOL, SKR }

/** The cart's currency under the name the checkout action reads it by. */
typealias PayCurrency = Currency
