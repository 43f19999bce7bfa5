/*
 * Loads three overlay values from shared preferences once, at construction. Each one is exposed as
 * a read-only StateFlow backed by a mutable flow that other code can write. Nothing here saves
 * changes back to the preferences.
 */
package app.tensor

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OverlayPreferences(context: Context) {
    val prefs: SharedPreferences

    internal val overlaysVisibleState: MutableStateFlow<Boolean>
    val enteringsCountState: MutableStateFlow<Int>
    val currentEnteringsCountState: MutableStateFlow<Int>

    val overlaysVisible: StateFlow<Boolean>

    val enteringsCount: StateFlow<Int>

    val currentEnteringsCount: StateFlow<Int>

    init {
        prefs = context.getSharedPreferences("gms_overlay_prefs", 0)
        // Overlays default to visible.
        overlaysVisibleState = MutableStateFlow(prefs.getBoolean("entry_count_overlays_visible", true))
        overlaysVisible = overlaysVisibleState.asStateFlow()
        // -1 is the default when no count has been stored, so readers can tell a missing count
        // from zero.
        enteringsCountState = MutableStateFlow(prefs.getInt("last_known_enterings_count", -1))
        enteringsCount = enteringsCountState.asStateFlow()
        currentEnteringsCountState = MutableStateFlow(prefs.getInt("last_known_current_enterings_count", -1))
        currentEnteringsCount = currentEnteringsCountState.asStateFlow()
    }

}
