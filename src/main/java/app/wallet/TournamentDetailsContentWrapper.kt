/*
 * Holds a fixed set of arguments and, on each invocation, passes them with the composer to
 * g4.a_2.n. The incoming changed value is ignored; the flags come from changedFlags with bit 0
 * set, passed through K.q_2.N.
 */
package app.wallet

import api.PayOptions
import app.actions.SwitchLambda
import app.lambdas.CallbackLambda
import androidx.compose.runtime.Composer

class TournamentDetailsContentWrapper(private val items: List<String>, private val title: String, private val color: Long, private val subtitle: String, private val cost: PayOptions, private val onClick: CallbackLambda, private val modifier: SwitchLambda, private val state: VoidAction, private val changedFlags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = K.q_2.N(changedFlags or 1)
        g4.a_2.n(items, title, color, subtitle, cost, onClick, modifier, state, composer, updatedFlags)
    }
}
