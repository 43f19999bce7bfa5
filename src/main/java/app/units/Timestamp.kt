package app.units

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

/**
 * The packed long that the wander states (EnteringTarget, FlyingTarget, SittingTarget, ExitingTarget)
 * hold: an Offset's two floats, as Compose packs them. WanderAnimation hands its positions in.
 */
object Timestamp {
    const val HASH_SEED = 31

    /** Equal only for equal packed longs, as Offset's own equality. */
    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun format(packed: Long): String = Offset(unpackFloat1(packed), unpackFloat2(packed)).toString()
}
