package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import app.callbacks.ScreenCallback
import app.ui2.BaseIdle

/**
 * The older MainScreen form that ScreenSectionLambda replays: the same shell with its
 * two-argument callbacks, drawn by the built MainScreen. Its [tier] is the predict view model
 * (app.tiers.TierInfo), whose account tier the shell shows. Each two-argument callback is called with
 * no event or value; [layoutMove] (the layout's block-move callback) has no slot in the built
 * shell, where the settings route moves blocks.
 */
@Suppress("UNUSED_PARAMETER")
fun MainScreen(
    navigation: app.actions.NavBackStack,
    tier: app.tiers.TierInfo,
    sessionId: String?,
    tierLabel: String,
    authUiState: BaseIdle,
    isSignedIn: Boolean,
    layoutPrefs: NavRoute,
    isOnline: Boolean,
    onTensorOpen: ScreenCallback,
    onTensorImport: ForwardingFunction2,
    actionInvoker: ForwardingFunction2,
    appViewModel: ForwardingFunction2,
    layoutMove: AppViewModel,
    onPackCloseResult: ScreenCallback,
    onPackGoToPredict: ScreenCallback,
    onPackGoToLobby: ForwardingFunction2,
    onPackDismissTierUpgrade: ForwardingFunction2,
    onNavigateHome: () -> Unit,
    timestampMillis: Long,
    headerText: String?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeIn(composer) {
    MainScreen(
        navigation, tier.tiers.collectAsState().value, sessionId, tierLabel, authUiState, isSignedIn, layoutPrefs, isOnline, onTensorOpen,
        { onTensorImport(null, null) }, { actionInvoker(null, null) }, { appViewModel(null, null) }, {},
        onPackCloseResult, onPackGoToPredict, { onPackGoToLobby(null, null) }, { onPackDismissTierUpgrade(null, null) },
        onNavigateHome, timestampMillis, headerText,
    )
}
