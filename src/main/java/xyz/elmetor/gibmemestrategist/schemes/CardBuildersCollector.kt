/*
 * Removes the mirror cursor, ticker floors, listings and floor-changed-at entries from a DataStore
 * preferences edit.
 */
package xyz.elmetor.gibmemestrategist.schemes

fun collectCardBuilders(editor: androidx.datastore.preferences.core.MutablePreferences) {
    editor.remove(PrefKeys.mirrorCursor)
    editor.remove(PrefKeys.mirrorTickerFloorsJson)
    editor.remove(PrefKeys.mirrorListingsJson)
    editor.remove(PrefKeys.mirrorFloorChangedAtJson)
}
