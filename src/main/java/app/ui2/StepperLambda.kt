/*
 * Click callback that calls the adapter with mPrevPage minus one when mCurrentOffset is 0, plus
 * one when it is 1, and unchanged otherwise, so page 4 with offset 1 sends 5.
 */
package app.ui2

import app.compose.screen.DispatchingFunctionAdapter

class StepperLambda(
    private val mCurrentPage: DispatchingFunctionAdapter,
    private val mPrevPage: Int,
    private val mCurrentOffset: Int,
) : () -> Unit {
    override fun invoke() {
        when (mCurrentOffset) {
            0 -> mCurrentPage.invoke(mPrevPage - 1)  // prev
            1 -> mCurrentPage.invoke(mPrevPage + 1)  // next
            else -> mCurrentPage.invoke(mPrevPage)
        }
    }
}
