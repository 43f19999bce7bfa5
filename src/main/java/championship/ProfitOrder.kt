package championship

/** Order of the profit tab: by return, or by net amount. */
enum class ProfitOrder { RETURN, NET }
