@file:Suppress("OPT_IN_USAGE_ERROR")

package y

/** R8's name for foundation's LazyLayoutPinnedItemList (the items a lazy layout keeps composed while pinned). */
typealias w_2 = androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
