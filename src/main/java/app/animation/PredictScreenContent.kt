package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import app.tier.SourceType
import app.ui2.ListingViewModel
import app.ui2.PredictScreen
import xyz.elmetor.gibmemestrategist.R

/**
 * The predict route's content (PremiumRouteContent in the first commit): the predict screen on the
 * shell's card view model (binding 7, the one MainScreen holds) behind the PREMIUM tier's card,
 * which opens routes through [navigate].
 */
class PredictScreenContent(
    val account: tier.TierInfo,
    val navigate: (String) -> Unit,
    val layout: Any?,
    val isPremium: Boolean,
    val onMove: Any?,
    val hostAction: Any?,
    val cardViewModel: ListingViewModel,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = composeIn(composer) {
        TierGate(account, SourceType.PREMIUM, stringResource(R.string.route_premium_title), stringResource(R.string.route_tier_subtitle, "Premium"), navigate) {
            PredictScreen(cardViewModel)
        }
    }
}
