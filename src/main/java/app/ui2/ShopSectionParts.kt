package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.ForwardingFunction2
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.CartQuote

/*
 * The parts ShopSectionContent (the shop section's sliders, quote and buttons) names, written from
 * that caller and the compiled shop screen that hands it the cart's setters.
 */

/** The shop's checkout state in which its buttons can act: no payment running or shown. */
typealias ReadySelection = EmptyInstance

/**
 * A shop slider's change: hands the new amount to the cart's setter ([ForwardingFunction2], the
 * cart case of AppViewModel) with the item of [index]: 0 ammo, 1 scans, 2 oracle minutes.
 */
class ShopSettingChangeLambda(
    private val setter: ForwardingFunction2?,
    private val index: Int,
) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        val item = when (index) {
            0 -> StepSize.Ammo
            1 -> StepSize.Scans
            else -> StepSize.Rockets
        }
        setter?.invoke(item, amount)
    }
}

/** The value texts of the shop's sliders. */
object ValueFormat {
    /** The value as a percent (from the name; the oracle slider runs 0 to 100). */
    val Percent: (Int) -> String = { "$it%" }
}

/** The shop section's fixed button contents. */
object ShopSectionComposables {
    /** The outlined button's label: it clears the cart (ActionLambda case 0). */
    val outlinedButtonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.shop_clear)) }
}

/** The checkout button's label: Pay & verify, with the quoted total in the cart's currency once it can pay. */
@Composable
fun SchemeStateBaseB(quote: CartQuote?, cart: CartState, enabled: Boolean) {
    val pay = stringResource(R.string.shop_pay)
    val total = quote?.takeIf { enabled }?.let {
        if (cart.currency == Currency.SKR && it.totalSkr != null) String.format(Locale.US, "%.2f SKR", it.totalSkr)
        else String.format(Locale.US, "%.4f SOL", it.totalSol)
    }
    Text(if (total == null) pay else "$pay \u00b7 $total")
}
