package app.ui2

import K.b0_2
import android.content.Context
import app.layout.DraggableLayoutScope

/** Waits for [repository], then stores the sort axis and direction in shared preferences. */
private suspend fun SortPreferencesSaver(
    repository: DraggableLayoutScope, context: Context, axis: b0_2<SortKey>, descending: b0_2<Boolean>
) {
    // The values are read only after readiness, so the latest axis and direction are stored.
    repository.awaitReady()
    val label = axis.value.name; val toggled = descending.value
    // apply() writes asynchronously and reports no failure. The axis is stored by its enum name.
    context.getSharedPreferences("gms_bid_listed_sort", Context.MODE_PRIVATE).edit()
        .putString("bid_axis", label).putBoolean("bid_desc", toggled).apply()
}
