/*
 * Stores every argument of one QuestionDialog call so that the call can be run again later. Each
 * invoke passes the stored values unchanged, together with the new composer, and never reads p2.
 */
package app.wallet

import app.compose.screen.DispatchingFunctionAdapter
import app.lambdas.CallbackLambda
import app.nestedscroll.ViewModelHolder
import app.ui2.BaseEvent
import app.ui2.BaseScan
import app.ui2.Confirmation
import app.ui4.ComponentsKt
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Restart lambda that calls QuestionDialog again with the stored arguments
 * and the updated changed flags.
 */
class ScreenContentLambda(
    val scope: Confirmation,
    val leftPage: SelectionHandler,
    val rightPage: SelectionHandler,
    val pagerState: VoidAction,
    val onSelect: CallbackLambda,
    val colors: BaseScan,
    val firstIndex: Int,
    val secondIndex: Int,
    val enabled: Boolean,
    val theme: DispatchingFunctionAdapter,
    val settings: ViewModelHolder,
    val actions: BaseEvent,
    val flags: Int,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // flags gets bit 0 set before K.q_2.N while changedFlags passes through as is, so flags 6
        // becomes 7 and changedFlags 6 stays 6.
        ComponentsKt.QuestionDialog(
            scope,
            leftPage, rightPage, pagerState, onSelect, colors,
            firstIndex, secondIndex, enabled, theme, settings, actions,
            p1,
            K.q_2.N(flags or 1),
            K.q_2.N(changedFlags)
        )
    }
}
