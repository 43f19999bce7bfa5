package cards

import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.market.ListingCheckResult
import app.market.UserListing
import app.ui2.ScreenContentWrapper
import app.ui2.TensorSniperViewModel
import xyz.elmetor.gibmemestrategist.schemes.CardRender

/**
 * [app.ui4.ListingCard] in its compiled form, as its restart lambda [ScreenContentWrapper] calls it:
 * the arguments, then the composer and the two changed-flag words. Every argument is given, so the
 * item names are the map the caller holds and the view model the one it passes.
 */
@Suppress("UNCHECKED_CAST")
fun ListingCard(
    listing: UserListing, itemNames: Map<*, *>, isExpanded: Boolean, isLoading: Boolean, isSelectedForCopy: Boolean,
    onClick: () -> Unit, onLongPress: () -> Unit, onToggleCopySelection: () -> Unit, onEdit: () -> Unit, onRemove: () -> Unit,
    onRefreshStatus: () -> Unit, sellPrice: Long?, onSell: () -> Unit, reserveTopClearance: Int, onDetails: () -> Unit,
    checkResult: ListingCheckResult, onForceCancel: () -> Unit, duplicateCopyNumber: Int?, viewModel: TensorSniperViewModel,
    composer: Composer, changed: Int, changed1: Int,
) {
    val scope = composer.startRestartGroup(0x5A3C_0306)
    composeIn(scope) {
        app.ui4.ListingCard(
            listing, itemNames as Map<String, String>, isExpanded, isLoading, isSelectedForCopy, onClick, onLongPress,
            onToggleCopySelection, onEdit, onRemove, onRefreshStatus, sellPrice, onSell, reserveTopClearance, onDetails,
            checkResult, onForceCancel, duplicateCopyNumber, viewModel,
        )
    }
    scope.endRestartGroup()?.updateScope(
        ScreenContentWrapper(
            listing, itemNames as Map<out CardRender?, Int>, isExpanded, isLoading, isSelectedForCopy, onClick, onLongPress,
            onToggleCopySelection, onEdit, onRemove, onRefreshStatus, sellPrice, onSell, reserveTopClearance, onDetails,
            checkResult, onForceCancel, duplicateCopyNumber, viewModel, changed, changed1,
        )
    )
}
