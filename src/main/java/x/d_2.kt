@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package x

/** R8's name for the lazy list's interval content, built from the LazyListScope content lambda. */
typealias d_2 = androidx.compose.foundation.lazy.LazyListIntervalContent
