package app.tensor

import app.market.UserListing

// Selector functions: ENTRY_SELECTOR maps a UserListing to its mint,
// ERROR_SELECTOR maps a ListingMirrorRecord to its isUserOwned value.
class StateSelector(private val kind: Int) : (Any?) -> Any? {
    /**
     * Kind 0 expects a UserListing and any other kind a ListingMirrorRecord. A mismatched input
     * throws ClassCastException.
     */
    override operator fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as UserListing)
            .mint
        else -> (p as ListingMirrorRecord).isUserOwned
    }

    companion object {
        val ENTRY_SELECTOR: StateSelector = StateSelector(0)
        val ERROR_SELECTOR: StateSelector = StateSelector(1)
    }
}
