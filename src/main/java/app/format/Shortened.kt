package app.format

/**
 * An address or id as the rows show it: nine characters or more become the first four and the last
 * four around an ellipsis (the rule the history rows apply to wallets); shorter ones stay whole.
 */
fun shortened(value: String): String =
    if (value.length >= 9) value.take(4) + "\u2026" + value.takeLast(4) else value
