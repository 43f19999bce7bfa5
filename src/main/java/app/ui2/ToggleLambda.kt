/*
 * No-argument callback that flips one sort setting in SortViewModel. Kind 0 toggles mutableAction
 * between ProfitOrder RETURN and NET, and any other kind toggles mutableDisplay between
 * PointsOrder POINTS and TROPHIES.
 */
package app.ui2

import championship.PointsOrder
import championship.ProfitOrder
import kotlin.jvm.internal.Lambda

class ToggleLambda(val viewModel: SortViewModel, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val mut = viewModel.mutableAction
                val current = mut.value
                // The comparison is by identity, so any value other than RETURN, including null,
                // becomes RETURN.
                mut.value = if (current === ProfitOrder.RETURN) ProfitOrder.NET else ProfitOrder.RETURN
            }
            else -> {
                val mut = viewModel.mutableDisplay
                val current = mut.value
                // Likewise, anything other than POINTS, including null, becomes POINTS.
                mut.value = if (current === PointsOrder.POINTS) PointsOrder.TROPHIES else PointsOrder.POINTS
            }
        }
    }

}
