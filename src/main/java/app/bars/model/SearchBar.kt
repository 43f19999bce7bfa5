package app.bars.model

import androidx.compose.runtime.Composable

/** The two layouts of the predict search bars: TYPE_A with the hour chips (comparison), TYPE_B without (list). */
enum class SearchBarType { TYPE_A, TYPE_B }

/**
 * What a search bar shows beside its field: the hour picker ([hourCount] hours, picks to [onHourSelected]),
 * the chips of [selectedChips] toggled through [onChipToggle], and content before and after the field.
 */
data class SearchBarOptions(
    val onHourSelected: ((Int) -> Unit)? = null,
    val hourCount: Int = 0,
    val selectedChips: Set<Int> = emptySet(),
    val onChipToggle: ((Int) -> Unit)? = null,
    val leadingContent: (@Composable () -> Unit)? = null,
    val trailingContent: (@Composable () -> Unit)? = null,
)
