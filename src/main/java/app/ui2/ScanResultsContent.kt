package app.ui2

import androidx.compose.runtime.Composer
import app.ui.actions.DispatchLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Restart block that re-invokes showScanResults with the captured arguments.
 */
class ScanResultsContent(
    val result: ArrayList<*>,
    val items: List<*>,
    val error: Map<*, *>,
    val mData: Boolean,
    val id: Map<*, *>,
    val name: String,
    val result2: DispatchLambda,
    val lambda: Function0<Unit>,
    val position: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        // The composer's int argument is ignored. Flags are rebuilt from the captured position
        // with bit 0 set.
        val changedFlags = K.q_2.N(this.position or 1)
        showScanResults(
            result,
            items,
            error,
            mData,
            id,
            name,
            result2,
            lambda,
            composer,
            changedFlags,
        )
    }
}
