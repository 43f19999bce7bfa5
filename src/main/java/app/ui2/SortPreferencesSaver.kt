package app.ui2

import androidx.compose.runtime.MutableState
import android.content.Context
import app.layout.DraggableLayoutScope

/** Waits for [repository], then stores the sort axis and direction in shared preferences. */
private suspend fun SortPreferencesSaver(
    repository: DraggableLayoutScope, context: Context, axis: MutableState<SortKey>, descending: MutableState<Boolean>
) {
    // The values are read only after readiness, so the latest axis and direction are stored.
    repository.awaitReady()
    val label = axis.value.name; val toggled = descending.value
    // apply() writes asynchronously and reports no failure. The axis is stored by its enum name.
    context.getSharedPreferences("gms_bid_listed_sort", Context.MODE_PRIVATE).edit()
        .putString("bid_axis", label).putBoolean("bid_desc", toggled).apply()
}
