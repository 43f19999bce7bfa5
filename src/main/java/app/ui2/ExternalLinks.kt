/*
 * Composable callback that captures six Int and Boolean values and a DispatchingFunctionAdapter,
 * and on each invocation passes them unchanged, in constructor order, to
 * BidComposables.showPageDot.
 */
package app.ui2

import app.compose.screen.DispatchingFunctionAdapter
import app.ui.BidComposables
import androidx.compose.runtime.Composable

class ExternalLinks(
    private val status: Int,
    private val showSpinner: Int,
    private val selectedTab: Int,
    private val onDismiss: Int,
    private val positionType: Int,
    private val showMerged: Boolean,
    private val relativePaths: DispatchingFunctionAdapter,
) {
    @Composable
    operator fun invoke() {
        BidComposables.showPageDot(status, showSpinner, selectedTab, onDismiss, positionType, showMerged, relativePaths)
    }
}
