/*
 * One function object either fills a LazyListScope with keyed rows or sets scroll and collection
 * semantics on a SemanticsPropertyReceiver, depending on which secondary constructor built it.
 * Each constructor fixes variant and packs its arguments into the untyped slots primary, flag and
 * secondary through fifth. invoke then casts the slots back according to variant. So the argument
 * passed to invoke must match the constructor chosen.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.compose.ui.unit.dp
import app.model.KeyRow

/**
 * The slots are untyped, and variant alone gives them meaning: 0 means list content, and any other
 * value means semantics.
 */
internal class LazyListBuilder private constructor(
    private val variant: Int,
    private val primary: Any,
    private val flag: Boolean,
    private val secondary: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : (Any?) -> Unit {
    /**
     * Variant 0: pinnedRows goes to primary, showDecoded to flag, rows to secondary, counts to
     * third, names to fourth and onRowClick to fifth.
     */
    constructor(
        pinnedRows: List<KeyRow>,
        rows: List<KeyRow>,
        counts: Map<String, Int>,
        showDecoded: Boolean,
        names: Map<String, String>,
        onRowClick: (KeyRow) -> Unit,
    ) : this(0, pinnedRows, showDecoded, rows, counts, names, onRowClick)

    /**
     * Variant 1: the key-to-index mapping goes to primary and isVertical to flag. Then range,
     * scroll-by, scroll-to-index and collection info fill the remaining slots in that order.
     */
    constructor(
        indexForKeyMapping: (Any) -> Int,
        isVertical: Boolean,
        scrollAxisRange: ScrollAxisRange,
        scrollByAction: ((Float, Float) -> Boolean)?,
        scrollToIndexAction: ((Int) -> Boolean)?,
        collectionInfo: CollectionInfo,
    ) : this(1, indexForKeyMapping, isVertical, scrollAxisRange, scrollByAction, scrollToIndexAction, collectionInfo)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                // Pinned rows are emitted first, keyed by ticker, so they sit above the main rows.
                val scope = arg as LazyListScope
                val pinnedRows = primary as List<KeyRow>
                val counts = third as Map<String, Int>
                val names = fourth as Map<String, String>
                val onRowClick = fifth as (KeyRow) -> Unit
                scope.items(pinnedRows, key = { it.ticker }) { row ->
                    KeyRowItem(row, counts, flag, names, onRowClick)
                }

                val rows = secondary as List<KeyRow>
                // The divider is added only when both sections have rows, so a single non-empty
                // section gets no separator.
                if (pinnedRows.isNotEmpty() && rows.isNotEmpty()) {
                    scope.item(key = "pin_divider") {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            color = Color(0xFF2A2A40),
                        )
                    }
                }

                scope.items(rows, key = { it.ticker }) { row ->
                    KeyRowItem(row, counts, flag, names, onRowClick)
                }
            }
            else -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.isTraversalGroup = true
                receiver.indexForKey(primary as (Any) -> Int)

                val scrollAxisRange = secondary as ScrollAxisRange
                // A true flag means vertical, so the range goes to the vertical axis; otherwise it
                // goes to the horizontal one.
                if (flag) {
                    receiver.verticalScrollAxisRange = scrollAxisRange
                } else {
                    receiver.horizontalScrollAxisRange = scrollAxisRange
                }

                // Null actions are skipped, so each scroll action is exposed only when one was
                // supplied.
                val scrollByAction = third as ((Float, Float) -> Boolean)?
                if (scrollByAction != null) {
                    receiver.scrollBy(action = scrollByAction)
                }

                val scrollToIndexAction = fourth as ((Int) -> Boolean)?
                if (scrollToIndexAction != null) {
                    receiver.scrollToIndex(action = scrollToIndexAction)
                }

                receiver.collectionInfo = fifth as CollectionInfo
            }
        }
    }
}
