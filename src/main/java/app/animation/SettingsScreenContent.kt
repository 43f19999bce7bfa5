package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui2.MainViewModel
import app.ui2.SettingsScreen
import app.ui2.TensorSniperViewModel2
import app.wallet.WalletViewModel
import xyz.elmetor.gibmemestrategist.MainActivity

/**
 * The settings route's content (ComposableRouteLambda2 in the first commit): the settings screen on
 * the settings view model (binding 8), and in the app its layout section on the activity's main
 * view model (binding 6), which holds the screens' order, and the dev tools on theirs (binding 4). The layout, callbacks, time and session the shell hands on
 * are kept for the screen's layout and debug sections.
 */
class SettingsScreenContent(
    val layout: Any?,
    val showBottomBar: Boolean,
    val onMove: Any?,
    val onReset: Any?,
    val onResetAll: Any?,
    val onExport: Any?,
    val onImport: Any?,
    val timeMillis: Long,
    val sessionId: String?,
    val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        composeIn(composer) { SettingsScreen(routeViewModel<MainViewModel>(), (LocalContext.current as? MainActivity)?.let { viewModel<TensorSniperViewModel2>(it) }, routeViewModel<WalletViewModel>()) }
}
