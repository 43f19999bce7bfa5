/*
 * Builds the app's main screen: a Scaffold whose top bar, bottom bar and content all get the
 * current navigation route, whether a session is open, and shared view models. After the Scaffold
 * it emits the app-status dialogs, the announcement queue, the overlays, sheets, prompts and a
 * tutorial overlay chosen by route. The app-status dialogs and announcements are driven by state
 * flows on one AppStatusViewModel. Two effects keyed on the session id tell that view model
 * whenever the session changes.
 */
package app.animation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.MeetingRoom
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.tier.TierInfo
import app.tutorial.TutorialTarget
import app.ui2.AppStatusViewModel
import app.ui2.BaseIdle
import app.ui2.CardViewModel
import app.ui2.SelectionViewModel
import java.util.Locale
import xyz.elmetor.gibmemestrategist.schemes.ThemeColors

/**
 * Each entry pairs a tab with a string resource id and an icon: a Material vector for most tabs, a
 * drawable id passed as iconRes for PREDICT and DECKS.
 */
val navItems = listOf(
    BottomNavItem(MainTab.PROFILE, 2131690392, Icons.Filled.Person),
    BottomNavItem(MainTab.ROOMS, 2131690385, Icons.Filled.MeetingRoom),
    BottomNavItem(MainTab.PREDICT, 2131690383, iconRes = 2131165809),
    BottomNavItem(MainTab.STORE, 2131690391, Icons.Filled.Storefront),
    BottomNavItem(MainTab.LIST, 2131690384, Icons.AutoMirrored.Filled.List),
    BottomNavItem(MainTab.DECKS, 2131690389, iconRes = 2131165830),
    BottomNavItem(MainTab.CART, 2131690390, Icons.Filled.ShoppingCart),
)

/**
 * Most callbacks are passed unchanged into the bars and content, and MainScreen itself invokes
 * none of them.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    tier: TierInfo,
    sessionId: String?,
    tierLabel: String,
    authUiState: BaseIdle,
    isSignedIn: Boolean,
    layoutPrefs: LayoutPreferences,
    isOnline: Boolean,
    onTensorOpen: () -> Unit,
    onTensorImport: () -> Unit,
    actionInvoker: () -> Unit,
    appViewModel: () -> Unit,
    onPackOpenResult: () -> Unit,
    onPackCloseResult: () -> Unit,
    onPackGoToPredict: () -> Unit,
    onPackGoToLobby: () -> Unit,
    onPackDismissTierUpgrade: () -> Unit,
    onNavigateHome: () -> Unit,
    timestampMillis: Long,
    headerText: String?,
) {
    // The initial value null makes currentRoute null until the back stack emits an entry, so the
    // bars and content must accept a null route and the tutorial target falls to null.
    val currentRoute = navController.currentBackStackEntryFlow.collectAsState(null).value?.destination?.route
    // Any non-null id counts as an open session, which switches the insets and is passed to both
    // bars and the content.
    val inSession = sessionId != null
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the bars,
    // content, tutorial and announcements share these objects across recompositions.
    val selectionViewModel: SelectionViewModel = viewModel()
    val cardViewModel: CardViewModel = viewModel()
    val isWideScreen = LocalIsWideScreen.current
    val containerColor = ThemeColors.background
    // Only an open session keeps the content clear of the system bars
    val contentInsets = if (inSession) WindowInsets.systemBars else WindowInsets(0, 0, 0, 0)
    Scaffold(
        topBar = {
            MainTopBar(
                inSession, tier, sessionId, tierLabel, authUiState, isSignedIn, onNavigateHome, onTensorOpen,
                actionInvoker, appViewModel, headerText, currentRoute, navController, selectionViewModel
            )
        },
        bottomBar = {
            MainBottomBar(inSession, sessionId, tier, currentRoute, onNavigateHome, navController, cardViewModel)
        },
        containerColor = containerColor,
        contentWindowInsets = contentInsets,
    ) { innerPadding ->
        MainContent(
            innerPadding, inSession, authUiState, onTensorOpen, actionInvoker, currentRoute, isWideScreen,
            layoutPrefs, navController, isSignedIn, onPackOpenResult, onPackCloseResult, tier, cardViewModel,
            onTensorImport, isOnline, onPackGoToPredict, onPackGoToLobby, onPackDismissTierUpgrade,
            timestampMillis, sessionId
        )
    }
    // This is the same owner-scoped instance on every recomposition, so dialog state survives
    // recomposition.
    val appStatusViewModel: AppStatusViewModel = viewModel()
    val tierAutoUpgrade = appStatusViewModel.tierAutoUpgrade.collectAsState().value
    // The dialog stays shown for as long as the flow holds a non-null upgrade. Locale.ROOT keeps
    // the uppercased tier name from depending on the device language.
    if (tierAutoUpgrade != null) {
        AppDialog(
            messageDialog(
                stringResource(2131690919),
                stringResource(2131690918, tierAutoUpgrade.tierName.uppercase(Locale.ROOT)),
                appStatusViewModel::dismissTierAutoUpgrade,
            )
        )
    }
    // A plain boolean flow; the confirm action is the dismiss call.
    if (appStatusViewModel.showAppUpdateDialog.collectAsState().value) {
        AppDialog(
            actionDialog(
                stringResource(2131689503),
                stringResource(2131689502),
                confirmText = stringResource(2131689959),
                onConfirm = appStatusViewModel::dismissAppUpdateDialog,
            )
        )
    }
    // The ban text from the view model is shown as the dialog body as it is.
    val bannedMessage = appStatusViewModel.bannedMessage.collectAsState().value
    if (bannedMessage != null) {
        AppDialog(
            actionDialog(
                stringResource(2131690842),
                bannedMessage,
                confirmText = stringResource(2131690938),
                onConfirm = appStatusViewModel::dismissBannedDialog,
            )
        )
    }
    // Each effect restarts whenever sessionId changes, including to null, and also runs on first
    // composition. The restart cancels any coroutine still running from the previous id.
    LaunchedEffect(sessionId) {
        appStatusViewModel.onSessionChanged(sessionId)
    }
    LaunchedEffect(sessionId) {
        appStatusViewModel.checkSessionStatus(sessionId)
    }
    // Opening an announcement goes through the card view model, while dismissing it and marking it
    // shown go to the app-status view model.
    AnnouncementQueue(
        appStatusViewModel.announcements.collectAsState().value,
        onDismiss = { appStatusViewModel.dismissAnnouncement(it) },
        onOpen = { cardViewModel.openAnnouncement(it) },
        onShown = { appStatusViewModel.markAnnouncementShown(it) },
    )
    // These take no arguments, so any state they show comes from elsewhere.
    MainScreenOverlays()
    MainScreenSheets()
    MainScreenPrompts()
    // The predict and deck screens have their own tutorial steps
    TutorialOverlay(
        when (currentRoute) {
            "predict" -> TutorialTarget.PREDICT_BUILD
            "deck" -> TutorialTarget.DECKS
            else -> null
        },
        selectionViewModel,
    )
}
