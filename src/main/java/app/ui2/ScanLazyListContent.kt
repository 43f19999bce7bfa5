package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.composables.ComposableBlock
import app.lists.KeyLambda
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ScanLazyListContent(
    val items: List<*>,
    val itemMap: Map<*, *>,
    val firstState: MutableState<*>,
    val secondState: MutableState<*>,
    val thirdState: MutableState<*>,
    val viewModel: TensorSniperViewModel,
    val fourthState: MutableState<*>,
    val fifthState: MutableState<*>,
    val sixthState: MutableState<*>,
    val mCallbacks: MutableState<*>,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The row count is read once here, so the items list must not change size while this scope
        // is being built.
        val size = this.items.size
        // One EntryRowItem is shared by every row and receives the same states and view model for
        // each of them.
        val entryRowItem =
            EntryRowItem(this.items, this.itemMap, this.firstState, this.secondState, this.thirdState, this.viewModel, this.fourthState, this.fifthState, this.sixthState, this.mCallbacks)
        lazyListScope.items(
            size,
            KeyLambda(28, this.items),
            KeyLambda(29, this.items),
            ComposableBlock(entryRowItem, true, -1091073711),
        )
    }
}
