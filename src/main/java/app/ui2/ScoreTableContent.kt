/*
 * Captures every argument of ScoreTable. When invoked with a Composer as its first argument, it
 * calls ScoreTable again with them, using flags from K.q_2.N applied to changed with its lowest
 * bit set. Both values of kind lead to the identical call.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.ScoreTableConfig
import xyz.elmetor.gibmemestrategist.schemes.ScoreTableScheme
import androidx.compose.runtime.Composer

class ScoreTableContent(
    val scheme: ScoreTableScheme,
    val enabled: Boolean,
    val config: ScoreTableConfig,
    val state: ScoreTableState,
    val actions: ScoreTableActions,
    val rows: List<*>,
    val callback: (Any?) -> Unit,
    val changed: Int,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? = when (kind) {
        0 -> {
            val composer = o as Composer
            val flags = K.q_2.N(changed or 1)
            ScoreTable(scheme, enabled, config, state, actions, rows, callback, composer, flags)
            Unit
        }
        else -> {
            val composer = o as Composer
            val flags = K.q_2.N(changed or 1)
            ScoreTable(scheme, enabled, config, state, actions, rows, callback, composer, flags)
            Unit
        }
    }
}
