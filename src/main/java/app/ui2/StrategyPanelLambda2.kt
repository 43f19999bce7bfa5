/*
 * One lambda class serves two roles, chosen by kind. Kinds 0 to 3 act as composable content that
 * draws an up-arrow icon with a localized content description. Any other kind acts as a comparator
 * that orders ScanItem values by currentPower. The ascending flag selects the icon tint in the
 * composable roles and the sort direction in the comparator role. Kinds 0 and 2 behave
 * identically, and so do kinds 1 and 3.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.actions.HashCombiner
import app.layout.RowLayoutHelper
import app.nestedscroll.KeyboardArrowUpIcon
import app.ui4.StringResources
import app.wallet.Helpers
import emoji.startup.ArrowUpIcon
import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

class StrategyPanelLambda2(val ascending: Boolean, val kind: Int) :
    Lambda<Any>(2), (Any?, Any?) -> Any {
    override fun invoke(lhs: Any?, rhs: Any?): Any {
        when (kind) {
            0, 2 -> {
                val composer = lhs as Composer
                // When the masked flag bits equal 2 and the composer reports it may skip, the
                // whole group is skipped; otherwise the icon is emitted.
                if (((rhs as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content(
                        composer = composer,
                        iconVector = KeyboardArrowUpIcon,
                        contentDescriptionId = R.string.pagination_previous_page
                    )
                }
                return Unit
            }
            1, 3 -> {
                val composer = lhs as Composer
                // This follows the same skip rule as kinds 0 and 2, but this branch uses a
                // different icon and description.
                if (((rhs as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content(
                        composer = composer,
                        iconVector = ArrowUpIcon,
                        contentDescriptionId = R.string.ticker_limit_reset_desc
                    )
                }
                return Unit
            }
            else -> {
                val left = lhs as ScanItem
                val right = rhs as ScanItem
                val a = left.currentPower
                val b = right.currentPower
                // Null powers always sort after non-null ones in either direction: for example,
                // [null, 3, 1] becomes [1, 3, null] ascending and [3, 1, null] descending.
                if (a == null && b == null) return 0
                if (a == null) return 1
                if (b == null) return -1
                return if (ascending) a.compareTo(b) else b.compareTo(a)
            }
        }
    }

    private fun content(composer: Composer, iconVector: ImageVector, contentDescriptionId: Int) {
        val desc = StringResources.stringResource(composer, contentDescriptionId)
        // Ascending order takes its tint from resolveDark, and descending order takes it from
        // resolveLight, both applied to ThemeColors.
        val tint = if (ascending) {
            RowLayoutHelper.resolveDark(ThemeColors, composer, false)
        } else {
            HashCombiner.resolveLight(ThemeColors, composer, false)
        }
        Helpers.Icon(
            iconVector,
            desc,
            Modifier.padding(20.dp),
            tint,
            composer,
            384,
            0
        )
    }

}
