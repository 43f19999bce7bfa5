package app.ui2

/**
 * The swap catalog's status codes, numbered 1 to 14 by EnumSwitchMaps3. CATALOG_NOT_LOADED comes
 * first; the next eleven follow SwapErrorCode's order, the last two names are guesses.
 */
enum class CatalogStatus {
    CATALOG_NOT_LOADED,
    SWAP_DISABLED,
    NO_TOKEN_PICKED,
    SAME_TOKEN,
    DECIMALS_UNKNOWN,
    BAD_AMOUNT,
    NOT_SWAPPABLE,
    PRICE_IMPACT_TOO_HIGH,
    PRICE_IMPACT_UNREADABLE,
    QUOTE_FAILED,
    NO_TRANSACTION,
    EXECUTE_FAILED,
    INSUFFICIENT_BALANCE,
    WALLET_NOT_CONNECTED,
}
