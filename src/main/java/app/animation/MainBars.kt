/*
 * Builds the app shell's top bar, bottom tab bar and content slot around one shared
 * NavHostController. Both bars navigate by route strings, while the top bar takes its background
 * opacity from a theme ratio collected from TensorSniperViewModel2. The bottom bar renders
 * navItems and opens tabs through openTab. MainContent forwards the shell's state to
 * MainScreenContent, turning a null route or session id into an empty string. It then invokes the
 * returned content with the padding and the current composer.
 */
package app.animation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.tier.TierInfo
import app.ui2.BaseIdle
import app.ui2.CardViewModel
import app.ui2.SelectionViewModel
import app.ui2.TensorSniperViewModel2
import xyz.elmetor.gibmemestrategist.R

/**
 * The app bar: the title (the header text, else the app's name; tapping it goes home) and, in a
 * session, the tier and the badges and settings buttons, which open those routes above the tab.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBar(
    inSession: Boolean,
    tier: TierInfo,
    sessionId: String?,
    tierLabel: String,
    authUiState: BaseIdle,
    isSignedIn: Boolean,
    onNavigateHome: () -> Unit,
    onTensorOpen: () -> Unit,
    actionInvoker: () -> Unit,
    appViewModel: () -> Unit,
    headerText: String?,
    currentRoute: String?,
    navController: NavHostController,
    selectionViewModel: SelectionViewModel,
) {
    // Settings gets the way back here; the badges screen brings its own.
    val secondary = currentRoute == "settings"
    // The bar's opacity is the stored top-bar opacity (the theme repository's ratio, top_bar_opacity).
    val opacity by viewModel<TensorSniperViewModel2>().gmsThemeRepository.ratio.collectAsState()
    // The title is the header text, or the app name when that is null. It is tagged "title" and
    // goes home on a tap. The collected ratio becomes the surface colour's alpha, so 1.0 gives an
    // opaque bar and 0.5 a half-transparent one.
    TopAppBar(
        title = { Text(headerText ?: stringResource(R.string.app_name), Modifier.testTag("title").clickable { onNavigateHome() }) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface.copy(alpha = opacity)),
        navigationIcon = {
            if (secondary) {
                // The back arrow appears only on the settings route and pops the top back-stack
                // entry.
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.nav_back))
                }
            }
        },
        actions = {
            if (inSession) {
                // The tier label, badges button and settings button show only in a session; the
                // label is tagged "tier" for lookup in tests.
                Text(tierLabel, Modifier.testTag("tier"))
                // launchSingleTop keeps repeated taps from stacking several badges entries on top
                // of each other.
                IconButton(onClick = { navController.navigate("badges") { launchSingleTop = true } }) {
                    Icon(Icons.Filled.EmojiEvents, stringResource(R.string.nav_badges))
                }
                // Settings opens the same way. Once it is the current route, the navigation icon
                // above shows the back arrow.
                IconButton(onClick = { navController.navigate("settings") { launchSingleTop = true } }) {
                    Icon(Icons.Filled.Settings, stringResource(R.string.nav_settings))
                }
            }
        },
    )
}

/** The tabs of [navItems], in a session: each opens its route; the one showing is selected. */
@Composable
fun MainBottomBar(
    inSession: Boolean,
    sessionId: String?,
    tier: TierInfo,
    currentRoute: String?,
    onNavigateHome: () -> Unit,
    navController: NavHostController,
    cardViewModel: CardViewModel,
) {
    // Returning before NavigationBar means no bar is laid out outside a session, not even an empty
    // one.
    if (!inSession) return
    NavigationBar {
        // One item is drawn per navItems entry, in list order.
        navItems.forEach { item ->
            val label = stringResource(item.labelRes)
            // An item is selected when its route string equals the current route. A vector icon is
            // used when present; otherwise iconRes is drawn at 24 dp, and the !! throws if both
            // are null.
            NavigationBarItem(
                selected = currentRoute == item.route.route,
                onClick = { navController.openTab(item.route.route) },
                icon = {
                    if (item.icon != null) Icon(item.icon, label) else Icon(painterResource(item.iconRes!!), label, Modifier.size(24.dp))
                },
                label = { Text(label) },
            )
        }
    }
}

/** The scaffold's content: MainScreenContent with the shell's state, run with this composition's composer. */
@Composable
fun MainContent(
    innerPadding: PaddingValues,
    inSession: Boolean,
    authUiState: BaseIdle,
    onTensorOpen: () -> Unit,
    actionInvoker: () -> Unit,
    currentRoute: String?,
    isWideScreen: Boolean,
    layoutPrefs: LayoutPreferences,
    navController: NavHostController,
    isSignedIn: Boolean,
    onPackOpenResult: () -> Unit,
    onPackCloseResult: () -> Unit,
    tier: TierInfo,
    cardViewModel: CardViewModel,
    onTensorImport: () -> Unit,
    isOnline: Boolean,
    onPackGoToPredict: () -> Unit,
    onPackGoToLobby: () -> Unit,
    onPackDismissTierUpgrade: () -> Unit,
    timestampMillis: Long,
    sessionId: String?,
) {
    // MainScreenContent returns a content function of (padding, composer, changed). Here it runs
    // with currentComposer and 0 changed bits, so no argument is marked as known to be unchanged.
    MainScreenContent(
        inSession, authUiState, onTensorOpen, actionInvoker, currentRoute ?: "", isWideScreen, layoutPrefs,
        navController, isSignedIn, onPackOpenResult, onPackCloseResult, tier, cardViewModel, onTensorImport, isOnline,
        onPackGoToPredict, onPackGoToLobby, onPackDismissTierUpgrade, timestampMillis, sessionId ?: "",
    ).invoke(innerPadding, currentComposer, 0)
}
