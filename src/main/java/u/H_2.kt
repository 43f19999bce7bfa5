package u

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import y.v_2

/**
 * R8-merged effect lambdas; case 6 is the pinnable item's (AppUtils.provideComposition): when the item
 * leaves composition, its pins are dropped.
 */
class H_2(private val id: Int, private val captured: Any?) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (id) {
        else -> object : DisposableEffectResult {
            override fun dispose() = (captured as v_2).onDisposed()
        }
    }
}
