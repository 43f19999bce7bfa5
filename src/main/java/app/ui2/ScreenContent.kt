/*
 * Draws one screen from a fixed set of values captured at construction. Content picks a path by
 * kind: kind 0 lays the items out through reorderList and renders ScreenBody inside it, while any
 * other kind wraps a fresh kind-0 instance in AppTheme. The fresh instance gets the same values,
 * so the themed path recurses only one level. No field is ever changed after construction.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.animation.AppTheme
import app.animation.reorderList
import app.market.UserListing
import app.ui4.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.GridDimensions

/**
 * Screen content. Kind 0 lays out the reorderable list on a full-size themed
 * background with [ScreenBody] as its body; any other kind wraps kind 0 in
 * [AppTheme].
 */
class ScreenContent(
    private val items: List<Any>,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val slot: (Any?) -> Unit,
    private val config: GridDimensions,
    private val handler: ListingViewModel,
    private val actions: TierInfo,
    private val stateJ: MutableState<String>,
    private val stateK: MutableState<Int>,
    private val stateL: MutableState<Boolean>,
    private val stateM: MutableState<Boolean>,
    private val stateN: MutableState<Boolean>,
    private val stateP: MutableState<String>,
    private val stateQ: MutableState<String>,
    private val stateR: MutableState<String>,
    private val stateS: MutableState<String>,
    private val stateT: MutableState<Boolean>,
    private val stateV: MutableState<String>,
    private val stateW: MutableState<PaymentResult>,
    private val stateX: MutableState<String>,
    private val stateY: MutableState<String>,
    private val amount: Double,
    private val visible: Boolean,
    private val stateC: MutableState<String>,
    private val stateD: MutableState<String>,
    private val stateE: MutableState<String>,
    private val stateF: MutableState<String>,
    private val stateG: MutableState<Boolean>,
    private val stateH: MutableState<Boolean>,
    private val stateI: MutableState<Boolean>,
    private val stateKk: MutableState<String>,
    private val stateLl: MutableState<Boolean>,
    private val stateMm: MutableState<String>,
    private val stateNn: MutableState<Int>,
    private val stateO: MutableState<String>,
    private val stateP2: MutableState<UserListing>,
    private val stateQ2: MutableState<UserListing>,
    private val stateRr: MutableState<Int>,
    private val kind: Int,
) {
    // Only kind decides the branch; every other field passes through unchanged to reorderList,
    // ScreenBody or the nested instance.
    @Composable
    fun Content() {
        // Zero is the only base case; every other value, negative ones included, takes the else
        // branch.
        when (kind) {
            0 -> {
                // fillMaxSize comes before background, so the colour covers the whole available
                // area with square corners.
                val modifier = Modifier.fillMaxSize().background(AppColors.background, RectangleShape)
                // The trailing lambda supplies the body that reorderList shows alongside the
                // reorderable items.
                reorderList(items, enabled, content, slot, modifier) {
                    // All 34 remaining values are passed in constructor order, from config to
                    // stateRr; many share the type MutableState<String>, so a swapped argument
                    // would still compile.
                    ScreenBody(
                        config, handler, actions, stateJ, stateK, stateL, stateM, stateN, stateP, stateQ,
                        stateR, stateS, stateT, stateV, stateW, stateX, stateY, amount, visible, stateC,
                        stateD, stateE, stateF, stateG, stateH, stateI, stateKk, stateLl, stateMm, stateNn,
                        stateO, stateP2, stateQ2, stateRr,
                    )
                }
            }
            else -> {
                // The kind-0 layout below is composed inside AppTheme, so it draws under that
                // theme.
                AppTheme {
                    // Kind is fixed to 0 here, so this nested call renders the plain layout and
                    // cannot recurse again. For example, kind 3 yields AppTheme around the kind-0
                    // layout.
                    ScreenContent(
                        items, enabled, content, slot, config, handler, actions, stateJ, stateK, stateL,
                        stateM, stateN, stateP, stateQ, stateR, stateS, stateT, stateV, stateW, stateX,
                        stateY, amount, visible, stateC, stateD, stateE, stateF, stateG, stateH, stateI,
                        stateKk, stateLl, stateMm, stateNn, stateO, stateP2, stateQ2, stateRr, 0,
                    ).Content()
                }
            }
        }
    }
}
