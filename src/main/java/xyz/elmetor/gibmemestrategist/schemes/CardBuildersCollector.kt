package xyz.elmetor.gibmemestrategist.schemes

/**
 * Hands the four mirror keys to the caller's editor; nothing is committed here.
 */
fun collectCardBuilders(editor: o1.b_2) {
    editor.d(PrefKeys.MIRROR_CURSOR)
    editor.d(PrefKeys.MIRROR_TICKER_FLOORS_JSON)
    editor.d(PrefKeys.MIRROR_LISTINGS_JSON)
    editor.d(PrefKeys.MIRROR_FLOOR_CHANGED_AT_JSON)
}
