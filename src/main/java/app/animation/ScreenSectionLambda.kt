/*
 * Stores every argument of one MainScreen call so the composable can be called again later with
 * only a Composer and a changed value. invoke forwards the stored values in their original order
 * and derives both flag words from the values captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.animation

import app.actions.NavBackStack
import app.callbacks.ScreenCallback
import app.animation.ForwardingFunction2
import app.tiers.TierInfo
import app.ui2.BaseIdle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ScreenSectionLambda(
    val navigation: NavBackStack,
    val cardInfo: TierInfo,
    val title: String,
    val subtitle: String,
    val walletType: BaseIdle,
    val enabled: Boolean,
    val layout: NavRoute,
    val expanded: Boolean,
    val selectedState: ScreenCallback,
    val textState: ForwardingFunction2,
    val focusState: ForwardingFunction2,
    val hintState: ForwardingFunction2,
    val config: AppViewModel,
    val valueState: ScreenCallback,
    val errorState: ScreenCallback,
    val dirtyState: ForwardingFunction2,
    val touchedState: ForwardingFunction2,
    val onClick: () -> Unit,
    val amount: Long,
    val label: String,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * The caller's changed argument is not used. The stored changedFlags, with its lowest bit set,
     * and defaultFlags each pass through updateChangedFlags before reaching MainScreen.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MainScreen(
            navigation,
            cardInfo,
            title,
            subtitle,
            walletType,
            enabled,
            layout,
            expanded,
            selectedState,
            textState,
            focusState,
            hintState,
            config,
            valueState,
            errorState,
            dirtyState,
            touchedState,
            onClick,
            amount,
            label,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(defaultFlags),
        )
    }
}
