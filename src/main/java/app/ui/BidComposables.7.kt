/*
 * Builds the search row shown above a results grid: a fixed-width text field with a placeholder
 * and clear button, set beside selection or column controls chosen by the scan selection mode.
 * SearchResults takes widths from GridDimensions and slots from ControlsBehavior, then passes the
 * query and its callback down to SearchField, so the caller owns the query state. Two helpers turn
 * field state into ExtractedText and format a Float to one decimal.
 */
package app.ui

import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardimage.ControlsBehavior
import app.ui.compose.ScanSelectionMode
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppDimens
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.AppTypography
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions
import kotlin.math.max

/**
 * Reports the whole text, not a changed range: partialStartOffset of -1 marks a full replacement,
 * and selection min/max keeps start at or below end even for a backward selection.
 */
internal fun TextFieldValue.toExtractedText(): ExtractedText {
	return ExtractedText().apply {
		val str = this@toExtractedText.text
		text = str
		startOffset = 0
		partialEndOffset = str.length
		partialStartOffset = -1
		selectionStart = selection.min
		selectionEnd = selection.max
		// Single-line is flagged only when there is no newline, so "ab\ncd" gets flags 0.
		flags = if (!str.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
	}
}
@Composable
fun SearchField(searchQuery: String, onSearchQuery: (String) -> Unit, width: Float) {
	Row(
		modifier = Modifier
			.width(width.dp)
			.height(32.dp)
			.background(AppColors.searchBackground, AppShapes.searchField)
			.border(AppDimens.borderWidth, AppColors.searchBorder, AppShapes.searchField)
			.padding(horizontal = 8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight 1 gives the field whatever width the clear button leaves, and Box stacks the
		// placeholder over the field.
		Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
			BasicTextField(
				value = searchQuery,
				onValueChange = onSearchQuery,
				modifier = Modifier.fillMaxWidth(),
				textStyle = TextStyle(
					color = AppColors.searchText,
					fontSize = 12.sp,
					fontWeight = AppTypography.searchFontWeight
				),
				singleLine = true,
				cursorBrush = SolidColor(AppColors.searchText)
			)
			// The hint checks isEmpty while the clear button checks isNotBlank, so a spaces-only
			// query shows neither.
			if (searchQuery.isEmpty()) {
				Text(
					text = stringResource(id = R.string.search_hint),
					color = AppColors.searchHint,
					fontSize = 12.sp,
					fontWeight = AppTypography.searchFontWeight
				)
			}
		}
		// Clear button, shown only while the query has visible text
		if (searchQuery.isNotBlank()) {
			// Clicking sends an empty string through the callback; the field clears only once the
			// caller feeds that back as searchQuery.
			Box(
				modifier = Modifier
					.size(32.dp)
					.clickable { onSearchQuery("") },
				contentAlignment = Alignment.Center
			) {
				Icon(
					imageVector = Icons.Filled.Clear,
					contentDescription = stringResource(id = R.string.search_clear),
					modifier = Modifier.size(14.dp),
					tint = AppColors.searchHint
				)
			}
		}
	}
}
// Rounds half up to one decimal place
fun Float.round() : String {
	// max(1, 0) is 1, so the multiplier is 10 and the string branch with the decimal is the one
	// returned.
	val decimals = max(1, 0)
	var multiplier = 1F
	repeat(decimals) { multiplier *= 10 }
	// toInt truncates toward zero: 1.26 gives 12.6, value 12, remainder about 0.6, result 13 / 10
	// = "1.3"; -1.26 gives remainder -0.6, result "-1.2".
	val value = (this * multiplier).toInt()
	val remainder = this * multiplier - value
	val decimal = (if (remainder >= 0.5F) value + 1 else value) / multiplier
	return if (decimals > 0) "$decimal" else "${decimal.toInt()}"
}
/**
 * Lays out the search field and mode-specific controls in one bottom-aligned row; modes not
 * matched below leave the row empty.
 */
@Composable
fun SearchResults(
	searchQuery: String,
	onSearchQuery: (String) -> Unit,
	mode: ScanSelectionMode,
	controls: ControlsBehavior,
	grid: GridDimensions
) {
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(32.dp),
		horizontalArrangement = Arrangement.spacedBy(grid.spacing.dp),
		verticalAlignment = Alignment.Bottom
	) {
		when (mode) {
			ScanSelectionMode.independent -> {
				if (controls.showSelection) {
					SearchField(searchQuery, onSearchQuery, grid.independentSearchWidth)
					drawSelectionRow(controls.selected, controls.onSelectionClick, grid.selectorWidth)
				} else {
					// Without the selector, the field absorbs its width plus one gap, e.g. 200 + 8
					// + 60 = 268.
					val comp = grid.independentSearchWidth + grid.spacing
					SearchField(searchQuery, onSearchQuery, grid.selectorWidth + comp)
				}
			}
			ScanSelectionMode.spread -> {
				SearchField(searchQuery, onSearchQuery, grid.spreadSearchWidth)
				// A null slot adds no box, so the row simply ends earlier.
				controls.spreadFirst?.let { Box(modifier = Modifier.width(grid.spreadColumnWidth.dp)) { it() } }
				controls.spreadSecond?.let { Box(modifier = Modifier.width(grid.spreadColumnWidth.dp)) { it() } }
			}
			ScanSelectionMode.tabs -> {
				val numberOfColumns = listOf(controls.tabsFirst, controls.tabsSecond, controls.tabsThird).count { it != null }
				// Exactly two tab columns each get tabsSearchWidth; one or three get
				// tabsColumnWidth.
				val columnsWidth = if (numberOfColumns == 2) grid.tabsSearchWidth else grid.tabsColumnWidth
				SearchField(searchQuery, onSearchQuery, grid.tabsSearchWidth)
				controls.tabsFirst?.let { Box(modifier = Modifier.width(columnsWidth.dp)) { it() } }
				controls.tabsSecond?.let { Box(modifier = Modifier.width(columnsWidth.dp)) { it() } }
				controls.tabsThird?.let { Box(modifier = Modifier.width(columnsWidth.dp)) { it() } }
			}
			else -> {}
		}
	}
}
