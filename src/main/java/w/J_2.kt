@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package w

/** R8's name for foundation-layout's InsetsValues (left, top, right, bottom in pixels). */
typealias J_2 = androidx.compose.foundation.layout.InsetsValues
