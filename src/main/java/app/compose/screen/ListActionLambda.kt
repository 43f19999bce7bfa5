/*
 * Callbacks over a shared list, chosen by kind. Most kinds place every Placeable in items at
 * offset 0, 0, in list order, through a p0.P_2 member that depends on kind. Kind 1 places each
 * Placeable at the IntOffset paired with it, and kind 5 looks up a tag. The list is read at call
 * time, so changes made before a call are seen by it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.screen

import java.util.ArrayList
import androidx.compose.ui.layout.Placeable

class ListActionLambda(
    @JvmField val items: ArrayList<Any?>,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val p = p1 as Placeable.PlacementScope
                val indexUpper = items.size
                // Placement follows list order, and an empty list places nothing.
                for (i in 0 until indexUpper) {
                    p0.P_2.g(p, items[i] as Placeable, 0, 0)
                }
                Unit
            }

            1 -> {
                val p = p1 as Placeable.PlacementScope
                val annotations: List<Any?>? = items
                if (annotations != null) {
                    val indexUpper = annotations.size
                    for (i in 0 until indexUpper) {
                        // Each entry must be a Pair of a Placeable and an IntOffset, and its
                        // packedValue goes to p0.P_2.f unchanged.
                        val item = annotations[i] as Pair<*, *>
                        val annotation = item.first as Placeable
                        p0.P_2.f(p, annotation, (item.second as androidx.compose.ui.unit.IntOffset).packedValue)
                    }
                }
                Unit
            }

            2 -> {
                val p = p1 as Placeable.PlacementScope
                val indexUpper = items.size
                for (i in 0 until indexUpper) {
                    p0.P_2.d(p, items[i] as Placeable, 0, 0)
                }
                Unit
            }

            3 -> {
                val p = p1 as Placeable.PlacementScope
                val indexUpper = items.size
                for (i in 0 until indexUpper) {
                    p0.P_2.g(p, items[i] as Placeable, 0, 0)
                }
                Unit
            }

            4 -> {
                val p = p1 as Placeable.PlacementScope
                var indexMin = 0
                val indexMax = items.lastIndex
                // lastIndex is -1 for an empty list, so the loop is skipped. Otherwise it visits 0
                // through lastIndex inclusive.
                if (indexMin <= indexMax) {
                    while (true) {
                        p0.P_2.g(p, items[indexMin] as Placeable, 0, 0)
                        if (indexMin == indexMax) break
                        indexMin++
                    }
                }
                Unit
            }

            // One-based position of the tag, or null when it is absent.
            5 -> {
                val tag = p1 as String
                // Example: items a, b with tag b give index 1 and return 2, while a missing tag
                // gives -1, which becomes null.
                items.indexOf(tag).takeIf { it >= 0 }?.inc()
            }

            6 -> {
                val p = p1 as Placeable.PlacementScope
                val indexUpper = items.size
                for (i in 0 until indexUpper) {
                    // Kind 6 is the only kind that uses p0.P_2.h.
                    p0.P_2.h(p, items[i] as Placeable, 0, 0)
                }
                Unit
            }

            else -> {
                val p = p1 as Placeable.PlacementScope
                val indexUpper = items.size
                for (i in 0 until indexUpper) {
                    p0.P_2.d(p, items[i] as Placeable, 0, 0)
                }
                Unit
            }
        }
    }
}
