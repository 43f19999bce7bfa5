package app.ui2

import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.ui.BidComposables

/** The page steps of a marked pager ([BidComposables.k]): its "<" and ">" buttons, each handed the marks. */
interface MarkPagerActions {
    fun previous(marks: List<Any?>)

    fun next(marks: List<Any?>)
}

/** The stepper's actions, as [PanelRecomposer] names them. */
typealias StepperConfig = MarkPagerActions

/** [BidComposables.k] in the compiled form [PanelRecomposer] kind 0 replays. */
fun BidComposables.drawStepper(currentPage: Int, pageCount: Int, markCount: Int, marks: List<*>, actions: StepperConfig, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0D51)
    composeIn(scope) { k(currentPage, pageCount, markCount, marks, actions) }
    scope.endRestartGroup()?.updateScope(PanelRecomposer(currentPage, pageCount, markCount, changed, 0, actions, marks))
}

/** [BidComposables.l] (the stepper, hidden without marks) in the compiled form [PanelRecomposer] kind 1 replays. */
fun BidComposables.drawStepperChecked(currentPage: Int, pageCount: Int, markCount: Int, marks: List<*>, actions: StepperConfig, composer: Composer, changed: Int) {
    val scope = composer.startRestartGroup(0x5A3C_0D52)
    composeIn(scope) { l(currentPage, pageCount, markCount, marks, actions) }
    scope.endRestartGroup()?.updateScope(PanelRecomposer(currentPage, pageCount, markCount, changed, 1, actions, marks))
}
