/*
 * Keeps a scheme and its enabled flag so that a result row can be drawn again whenever this object
 * is invoked with a composer.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.ui.BidComposables
import app.ui.ResultRow
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection

class ComposeRetainer(
    private val scheme: OracleTierProjection,
    private val enabled: Boolean,
    private val flags: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Every kind branch makes the same ResultRow call with the lowest bit of flags set, so the
        // output does not depend on kind, and the changed argument is never read.
        when (kind) {
            0 -> {
                BidComposables.ResultRow(
                    scheme, enabled, composer, K.q_2.N(
                        flags or 1
                    )
                )
            }
            1 -> {
                BidComposables.ResultRow(
                    scheme, enabled, composer, K.q_2.N(
                        flags or 1
                    )
                )
            }
            else -> {
                BidComposables.ResultRow(
                    scheme, enabled, composer, K.q_2.N(
                        flags or 1
                    )
                )
            }
        }
    }
}
