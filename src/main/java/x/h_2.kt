@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package x

/** R8's name for the lazy list's item provider. */
typealias h_2 = androidx.compose.foundation.lazy.LazyListItemProvider
