package xyz.elmetor.gibmemestrategist.schemes

/**
 * Hands the four mirror keys to the caller's editor; nothing is committed here.
 */
fun collectCardBuilders(editor: androidx.datastore.preferences.core.MutablePreferences) {
    editor.remove(PrefKeys.MIRROR_CURSOR)
    editor.remove(PrefKeys.MIRROR_TICKER_FLOORS_JSON)
    editor.remove(PrefKeys.MIRROR_LISTINGS_JSON)
    editor.remove(PrefKeys.MIRROR_FLOOR_CHANGED_AT_JSON)
}
