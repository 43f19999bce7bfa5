package x

import androidx.compose.foundation.lazy.LazyListState

/**
 * The suspend helpers R8 made static on androidx.compose.foundation.lazy.LazyListState; the
 * LazyListState type itself is named by its real name where it stands as a type.
 */
object w_2 {
    /** state.animateScrollToItem(0). */
    @JvmStatic
    suspend fun a(state: LazyListState) = state.animateScrollToItem(0)

    /** state.scrollToItem(index). */
    @JvmStatic
    suspend fun g(state: LazyListState, index: Int) = state.scrollToItem(index)
}
