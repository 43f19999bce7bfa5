package xyz.elmetor.gibmemestrategist

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.animation.MainScreen
import app.animation.drawTwoLineCard
import app.animation.openTab
import app.animation.openedAnnouncements
import androidx.compose.runtime.LaunchedEffect
import app.theme.LocalAppTheme
import app.theme.ThemeMode
import app.ui2.BaseIdle
import app.ui2.DefaultInstance
import app.ui2.ErrorState
import model.Tier
import viewmodel.AuthCallback
import app.ui2.TensorSniperViewModel2
import wallet.auth.WalletAuthController
import wallet.auth.AuthorizeWithTimeout
import kotlinx.coroutines.launch

/**
 * The app's root: the theme the user chose (the palette of the main view model's theme repository,
 * as app/animation/ThemedScreen builds it) around the main shell, fed with the account's tier and
 * the signed-in session (the stored JWT and wallet), re-read whenever the account changes.
 */
@Composable
fun GMSRoot(walletAuthController: WalletAuthController) {
    val viewModel: TensorSniperViewModel2 = viewModel()
    val theme by viewModel.gmsThemeRepository.summary.collectAsState()
    val tier by viewModel.tierRepository.account.collectAsState()
    var signIns by remember { mutableStateOf(0) }
    var authUiState by remember { mutableStateOf<BaseIdle>(DefaultInstance.INSTANCE) }
    var picking by remember { mutableStateOf(false) }
    val session by produceState<Pair<String?, String?>>(null to null, tier, signIns) {
        value = walletAuthController.prefs.syncWithBackend() to walletAuthController.prefs.getWalletPublicKey()
    }
    val tierName by produceState("FREE", tier, signIns) { value = walletAuthController.prefs.refreshState() ?: "FREE" }
    val colors = theme.colors
    val scheme = if (theme.mode == ThemeMode.DARK) {
        darkColorScheme(primary = colors.primary, background = colors.background, surface = colors.surface, onBackground = colors.text, onSurface = colors.text)
    } else {
        lightColorScheme(primary = colors.primary, background = colors.background, surface = colors.surface, onBackground = colors.text, onSurface = colors.text)
    }
    CompositionLocalProvider(LocalAppTheme provides theme) {
        MaterialTheme(colorScheme = scheme) {
            val navController = rememberNavController()
            LaunchedEffect(navController) { openedAnnouncements.collect { navController.openTab("gmst") } }
            val (jwt, wallet) = session
            MainScreen(
                navController = navController,
                tier = tier,
                sessionId = if (jwt != null) wallet else null,
                tierLabel = tierName,
                authUiState = authUiState,
                isSignedIn = jwt != null,
                layoutPrefs = viewModel.mutableUiState.collectAsState().value,
                isOnline = true,
                onTensorOpen = { picking = true },
                onTensorImport = {},
                actionInvoker = { picking = true },
                appViewModel = {},
                onPackOpenResult = {},
                onPackCloseResult = {},
                onPackGoToPredict = { navController.openTab("predict") },
                onPackGoToLobby = { navController.openTab("gmst") },
                onPackDismissTierUpgrade = {},
                onNavigateHome = { navController.openTab("cards") },
                timestampMillis = viewModel.lastRefreshMillis,
                headerText = null,
            )
            if (picking) {
                WalletPicker(onDismiss = { picking = false }) { walletType ->
                    picking = false
                    val callback = object : AuthCallback {
                        override fun onSuccess(tier: Tier) { authUiState = DefaultInstance.INSTANCE; signIns++ }
                        override fun onError(message: String) { authUiState = ErrorState.INSTANCE }
                    }
                    if (walletType == SEED_VAULT) signInWithSeedVault(walletAuthController, callback)
                    else walletAuthController.connect(walletType, callback)
                }
            }
        }
    }
}

private const val SEED_VAULT = "seedvault"

/**
 * Seed Vault's sign-in over Mobile Wallet Adapter (SIWS, 120 s), as app/ui2/WalletConnector does for
 * WalletType.MOBILE: without a bound adapter and sender it reports WALLET_NOT_BOUND.
 */
private fun signInWithSeedVault(controller: WalletAuthController, callback: AuthCallback) {
    val sender = controller.activityResultSender
    val adapter = controller.walletAdapter
    if (sender == null || adapter == null) return callback.handleError("WALLET_NOT_BOUND")
    controller.scope.launch { AuthorizeWithTimeout(callback, controller, adapter, sender).execute() }
}

/** Seed Vault, or one of the deep-link wallets a sign-in can go through; the chosen one is connected and signs the sign-in message. */
@Composable
private fun WalletPicker(onDismiss: () -> Unit, onPick: (String) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.connect_wallet)) },
        text = {
            // Each wallet as AuthDialogLambda draws it: its icon, its name and what it is.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                drawTwoLineCard(R.drawable.ic_wallet_seed_vault, "Seed Vault", stringResource(R.string.app_wallet_secure_hardware_wallet)) { onPick(SEED_VAULT) }
                for ((walletType, icon) in listOf("phantom" to R.drawable.ic_wallet_phantom, "solflare" to R.drawable.ic_wallet_solflare, "backpack" to R.drawable.ic_wallet_backpack)) {
                    val name = WalletAuthController.walletDisplayName(walletType)
                    drawTwoLineCard(icon, name, stringResource(R.string.app_wallet_desc_generic, name)) { onPick(walletType) }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.announcement_dismiss)) } },
    )
}
