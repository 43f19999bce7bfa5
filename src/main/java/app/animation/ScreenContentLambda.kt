/*
 * Builds three composable screen sections and one bid-edit action from a single class whose invoke
 * branches on caseIndex. The three untyped fields primary, stateHolder and secondary mean
 * something different in each branch. Branch 0 draws the connect screen: a background image under
 * a gradient, hint texts, four labelled buttons and a connect button whose root bounds are stored
 * in stateHolder for the card drawn on top. Branch 1 clears a pending edit, marks the view model
 * as submitting and launches the bid edit. Branch 2 lays ticker chips out in width-fitted rows,
 * and any other index lists tier cards with a selection highlight.
 */
package app.animation

import app.R
import app.cards.showTierCard
import app.labels.bidLabel
import app.market.UserBid
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppShapes
import xyz.elmetor.gibmemestrategist.schemes.RewardSpacing
import app.tiers.TierOffer
import app.ui2.BaseIdle
import app.ui2.Callback
import app.ui2.DefaultInstance
import app.ui2.EditBidCoroutine
import app.ui2.SubmittingState8
import app.ui2.TensorSniperViewModel
import app.ui2.TickerInfo
import app.ui2.drawOption
import app.ui2.getTickerFee

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Fields are cast inside invoke without checks, so a caseIndex paired with field values of the
 * wrong types fails with ClassCastException when invoked, not when constructed.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val primary: Any?,
    val stateHolder: Any?,
    val secondary: Any?,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Reorders its arguments so the bid lands in secondary and the pending-edit state in
     * stateHolder, and fixes caseIndex to 1 so invoke's edit branch finds them in those slots.
     */
    constructor(
        viewModel: TensorSniperViewModel,
        bid: UserBid,
        pendingEdit: MutableState<*>,
    ) : this(viewModel, pendingEdit, bid, 1)

    /**
     * The parameters' meaning depends on caseIndex: a BoxWithConstraintsScope in branches 0 and 2,
     * the edited price, quantity and expiry seconds in branch 1, and nothing in the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as BoxWithConstraintsScope
                // Holds the connect button's bounds in root coordinates; onGloballyPositioned
                // writes it during layout and the card call at the end of this branch reads it.
                val bounds = stateHolder as MutableState<Rect>
                Image(
                    painter = painterResource(2131165268),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Alpha is 0.85 at the top and bottom edges and 0.55 across the 0.3 to 0.7 band,
                // so the image shows most through the middle.
                Box(
                    modifier = Modifier.fillMaxSize().background(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0.85f),
                            0.3f to Color.Black.copy(alpha = 0.55f),
                            0.7f to Color.Black.copy(alpha = 0.55f),
                            1f to Color.Black.copy(alpha = 0.85f),
                        )
                    )
                )
                Column(
                    modifier = Modifier
                        .systemBarsPadding()
                        .padding(horizontal = 32.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Sizes add 2 to the shared RewardSpacing values, so a title base of 20 would
                    // render at 22sp; the caption under the button later uses the base size
                    // unchanged.
                    Text(
                        text = stringResource(R.string.wallet_hint_tryout),
                        color = AppColors.textPrimary(),
                        fontSize = (RewardSpacing.title() + 2).sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.wallet_hint_last_updated, "2.6"),
                        color = AppColors.textSecondary(),
                        fontSize = (RewardSpacing.caption() + 2).sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(R.string.wallet_hint_choose_extension),
                        color = AppColors.textPrimary(),
                        fontSize = (RewardSpacing.body() + 2).sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        labelledButton(2131165853, "Seeker")
                        labelledButton(2131165854, "Solflare")
                        labelledButton(2131165851, "Backpack")
                        labelledButton(2131165852, "Phantom")
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // With a DefaultInstance in primary the button is disabled and the caption
                    // below is shown; any other BaseIdle enables it and hides the caption.
                    val isDefault = (primary as BaseIdle) is DefaultInstance
                    // A click only sets the Boolean in secondary to true, and the button reports
                    // its position into bounds after every layout pass.
                    Button(
                        onClick = { (secondary as MutableState<Boolean>).value = true },
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .height(48.dp)
                            .onGloballyPositioned { bounds.value = it.boundsInRoot() },
                        enabled = !isDefault,
                        shape = AppShapes.button(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.accent(),
                            contentColor = AppColors.onAccent(),
                        ),
                        content = connectButtonContent,
                    )
                    if (isDefault) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.app_description),
                            color = AppColors.textSecondary(),
                            fontSize = RewardSpacing.caption().sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // Composed after the Column, so it draws above it. Because bounds is read here,
                // each write from onGloballyPositioned triggers recomposition, which means the
                // first pass uses the state's initial Rect.
                renderOracleCard(scope.maxWidth, scope.maxHeight, bounds.value)
            }
            1 -> {
                // Null values are passed unchanged to EditBidCoroutine, and the pending-edit state
                // is reset to null before the submission starts.
                val newPrice = p1 as Double?
                val newQuantity = p2 as Int?
                val newExpirySeconds = p3 as Long?
                (stateHolder as MutableState<Any?>).value = null
                val bid = secondary as UserBid
                val bidStatePda = bid.bidStatePda
                val label = bidLabel(bid)
                val viewModel = primary as TensorSniperViewModel
                // The submitting state is set synchronously, before the coroutine runs, so it
                // carries this bid's label from the moment of the call.
                viewModel.bidActionState.value = SubmittingState8(label)
                // Launching in viewModelScope lets the edit outlive this composition; it is
                // cancelled only when the view model's scope is.
                viewModel.viewModelScope.launch(
                    block = EditBidCoroutine(bidStatePda, newPrice, newQuantity, newExpirySeconds, viewModel, label, null),
                )
            }
            2 -> {
                val scope = p1 as BoxWithConstraintsScope
                val spacing = 8.dp
                // Each chip takes 24dp plus the spacing between chips
                val fitting = (scope.maxWidth / (24.dp + spacing)).toInt()
                // Example: a maxWidth of 360dp gives 360/32 = 11.25, truncated to 11, so 25
                // tickers form rows of 11, 11 and 3. Each chip counts a gap, although 11 chips
                // need only 344dp. A width under 32dp yields 0, which is clamped to 1 because
                // chunked rejects a size of 0.
                val perRow = if (fitting < 1) 1 else fitting
                val tickers = primary as List<String>
                val groups = tickers.chunked(perRow)
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    groups.forEach { row ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
                        ) {
                            row.forEach { ticker ->
                                val subLabel = (stateHolder as Map<String, TickerInfo>)[ticker]?.token?.name ?: ""
                                // The count comes from getTickerFee over the whole ticker list,
                                // not just this row.
                                val count = getTickerFee(ticker, tickers)
                                val callback = secondary as Callback
                                // Each click lambda captures its own ticker, so a chip always
                                // reports the ticker it shows.
                                drawOption(ticker, subLabel, count, { callback.onTickerClick(ticker) })
                            }
                        }
                    }
                }
            }
            else -> {
                // A null selection highlights no card. The index compared is the Int paired with
                // each offer, not its position in the list.
                val selected = stateHolder as Int?
                val callback = secondary as Callback
                (primary as List<Pair<Int, TierOffer>>).forEach { (index, tier) ->
                    val isSelected = selected != null && selected == index
                    // The click passes the selection as read during this composition together with
                    // the clicked index.
                    showTierCard(tier, isSelected, { callback.onTierClick(selected, index) })
                    // A spacer follows every card, including the last, leaving 8dp below the list.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
