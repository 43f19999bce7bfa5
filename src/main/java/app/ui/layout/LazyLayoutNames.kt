package app.ui.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList

/** The lazy layout's item provider under the name ComposeDispatchLambda (kind 4, its SkippableItem) gives it. */
@OptIn(ExperimentalFoundationApi::class)
typealias LazyItemProvider = LazyLayoutItemProvider

/** The lazy layout's pinned items under the name ComposeDispatchLambda (kind 5, its LazyLayoutPinnableItem) gives it. */
@OptIn(ExperimentalFoundationApi::class)
typealias PinnedItemList = LazyLayoutPinnedItemList
