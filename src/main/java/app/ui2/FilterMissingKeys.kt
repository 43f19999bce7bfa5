/*
 * When called, either publishes the selected keys whose status is false to missingKeys or, if none
 * qualify or checking is disabled, sets completed to true.
 */
package app.ui2

import androidx.compose.runtime.MutableState

private class RefreshTickWrapper(
    val enabled: Boolean,
    val selectedKeys: MutableState<Set<String>>,
    val keyStatus: MutableState<Map<String, Boolean>>,
    val missingKeys: MutableState<List<String>>,
    val completed: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Keys explicitly marked false are still missing.
        val missing =
            if (enabled) {
                // Keys absent from keyStatus yield null rather than false, so they are dropped;
                // for example, {a, b} with {a: false} gives [a].
                selectedKeys.value.filter { keyStatus.value[it] == false }
            } else {
                emptyList()
            }
        if (missing.isNotEmpty()) {
            missingKeys.value = missing
        } else {
            completed.value = true
        }
    }
}
