/*
 * Fills the screen with a LazyColumn that takes the given padding as content padding. The private
 * constructor keeps both variants in the same fields, with different types in top, middle and
 * bottom, so invoke casts them back according to variant. Variant 0 builds rows with
 * ListContentLambda, variant 1 with StateListContentLambda.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Variant 0 scrolls with a supplied list state over a list and a map; variant 1 uses the default list state.
class PaddedContentLambda private constructor(
    private val variant: Int,
    private val header: MutableState<*>,
    private val navigator: Navigator,
    private val footer: MutableState<*>,
    private val body: MutableState<*>,
    private val top: Any,
    private val middle: Any,
    private val bottom: Any,
    private val action: (Any?, Any?) -> Unit,
) {

    /**
     * Variant 1 passes all seven states straight through, and invoke later casts top, middle and
     * bottom back to MutableState.
     */
    constructor(
        header: MutableState<*>,
        navigator: Navigator,
        footer: MutableState<*>,
        body: MutableState<*>,
        top: MutableState<*>,
        middle: MutableState<*>,
        bottom: MutableState<*>,
        action: (Any?, Any?) -> Unit,
    ) : this(1, header, navigator, footer, body, top, middle, bottom, action)

    /**
     * Variant 0 puts listState into top, items into middle and groups into bottom, and reorders
     * header, footer and body to fit the private constructor.
     */
    constructor(
        listState: LazyListState,
        items: List<*>,
        navigator: Navigator,
        header: MutableState<*>,
        footer: MutableState<*>,
        groups: Map<*, *>,
        body: MutableState<*>,
        action: (Any?, Any?) -> Unit,
    ) : this(0, header, navigator, footer, body, listState, items, groups, action)

        @Composable
        operator fun invoke(pad: PaddingValues) {
            // These casts hold only because each constructor sets variant together with the
            // matching field types, and a mismatch would throw ClassCastException.
            if (variant == 0) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = top as LazyListState,
                    contentPadding = pad,
                    content = ListContentLambda(middle as List<*>, navigator, header, footer, bottom as Map<*, *>, body, action),
                )
            } else {
                // With no state passed, this LazyColumn keeps its own remembered list state.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = pad,
                    content = StateListContentLambda(
                        header,
                        navigator,
                        footer,
                        body,
                        top as MutableState<*>,
                        middle as MutableState<*>,
                        bottom as MutableState<*>,
                        action,
                    ),
                )
            }
        }
    }
