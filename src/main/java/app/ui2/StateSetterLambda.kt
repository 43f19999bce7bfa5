/*
 * A single Function1 whose case index picks one update or query on a shared MutableState. Most
 * cases cast the argument, write it or a value derived from it into the state and return Unit,
 * while case 1 and the fallback read the state and return a computed result. The state must hold
 * the type each case casts to, or the cast throws.
 */
package app.ui2

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import app.animation.HorizonOffsets
import app.tensor.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter

/** Shared state callback: [caseIndex] selects which update is applied to [state]. */
internal class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val filter = value as HoldingsFilter
                state.value = filter
                return Unit
            }
            1 -> {
                val index = (value as Number).toInt()
                val offset = HorizonOffsets.offsetHours(index)
                // True only when the offset for this index is positive and above the tier's
                // maxOffsetHours; here the state must hold a TierInfo.
                return offset > 0.0 && offset > (state.value as TierInfo).maxOffsetHours()
            }
            2 -> {
                val kind = value as String
                state.value = kind
                return Unit
            }
            3 -> {
                val filter = value as HoldingsFilter
                state.value = filter
                return Unit
            }
            4 -> {
                val key = value as ScoreMode
                val pair = state.value as Pair<*, *>
                // The same key flips the Boolean and a new key starts at false: (A, false) tapped
                // with A gives (A, true), tapped with B gives (B, false).
                state.value = if (pair.first == key) {
                    Pair(key, !(pair.second as Boolean))
                } else {
                    Pair(key, false)
                }
                return Unit
            }
            5 -> {
                val dest = value as String
                val set = state.value as Set<String>
                // Keeps at most one entry: the current one clears the set, any other replaces it.
                state.value = if (set.contains(dest)) emptySet<String>() else setOf(dest)
                return Unit
            }
            6 -> {
                val dest = value as String
                val set = state.value as Set<String>
                state.value = if (set.contains(dest)) emptySet<String>() else setOf(dest)
                return Unit
            }
            7 -> {
                val id = value as String
                val set = state.value as Set<String>
                // Toggles just this id, so several ids can be held at once.
                state.value = if (set.contains(id)) set - id else set + id
                return Unit
            }
            8 -> {
                val text = value as String
                state.value = text.take(24)
                return Unit
            }
            9 -> {
                val id = value as String
                // Passing the id already held clears it to null.
                state.value = if (state.value == id) null else id
                return Unit
            }
            10 -> {
                val config = value as Configuration
                // Stores a copy made by the copy constructor, not the passed instance.
                state.value = Configuration(config)
                return Unit
            }
            else -> {
                val fraction = (value as Number).toFloat()
                // Any other index: the state holds a Float function, applied to the argument
                // converted to Float.
                return (state.value as (Float) -> Float).invoke(fraction)
            }
        }
    }
}
