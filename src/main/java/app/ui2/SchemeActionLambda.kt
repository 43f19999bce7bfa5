/*
 * One two-argument callback class serves three call sites, and each public constructor fixes the
 * kind that decides how invoke reads its arguments. Kind 0 draws a result row during composition.
 * Kinds 1 and 2 treat the arguments as two non-null floats and launch a coroutine on the stored
 * scope.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.ui.BidComposables
import app.ui.ResultRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xyz.elmetor.gibmemestrategist.schemes.CartQuote
import xyz.elmetor.gibmemestrategist.schemes.OracleTierProjection

class SchemeActionLambda private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val payload: Any?
) : Function2<Any?, Any?, Any?> {
    constructor(scope: CoroutineScope, flag: Boolean, viewOptions: ViewOptions) :
        this(1, flag, scope, viewOptions)

    constructor(quote: CartQuote?, fallback: OracleTierProjection?, flag: Boolean) :
        this(0, flag, quote, fallback)

    constructor(flag: Boolean, scope: CoroutineScope, bid: CardViewModelBid) :
        this(2, flag, scope, bid)

    override fun invoke(previous: Any?, next: Any?): Any? {
        when (kind) {
            0 -> {
                val quote = target as CartQuote?
                val tier = quote?.oracleTierProjection
                    ?: payload as OracleTierProjection? ?: return Unit
                // previous must be the active Composer; callingOracle is the inverse of flag.
                BidComposables.ResultRow(
                    projection = tier,
                    callingOracle = !flag, composer = previous as Composer, changed = 0
                )
                return Unit
            }
            1 -> {
                val oldBubble = previous as Float
                val newBubble = next as Float
                val scope = target as CoroutineScope
                scope.launch {
                    ViewOptionsUpdate(
                        flag,
                        payload as ViewOptions,
                        newBubble,
                        oldBubble
                    ).run()
                }
                // true is returned as soon as the update is launched, without waiting for it to
                // finish.
                return true
            }
            else -> {
                val oracle = previous as Float
                val bubble = next as Float
                // flag selects the bubble value, otherwise the oracle value is used; for example,
                // oracle 1.5 and bubble 2.0 with flag true submits 2.0.
                val final = if (flag) bubble else oracle
                val scope = target as CoroutineScope
                scope.launch { BidSubmitter(payload as CardViewModelBid, final).run() }
                return true
            }
        }
    }
}
