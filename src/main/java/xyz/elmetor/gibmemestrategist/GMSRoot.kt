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
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.animation.AuthDialogLambda
import app.animation.MainScreen
import app.compose.screen.DispatchingFunctionAdapter
import app.animation.openTab
import app.animation.openedAnnouncements
import androidx.compose.runtime.LaunchedEffect
import app.theme.LocalAppTheme
import app.theme.ThemeMode
import app.ui2.TensorSniperViewModel2
import wallet.auth.WalletAuthController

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
    val signIns by walletAuthController.signIns.collectAsState()
    val authUiState by viewModel.statusLabel.collectAsState()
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
                // A wallet card's tap runs the sign-in on the main view model (adapter case 8) and closes the picker.
                val onSelect = remember(viewModel) {
                    DispatchingFunctionAdapter(1, viewModel, TensorSniperViewModel2::class.java, "connectWallet", "connectWallet(Lwallet/auth/WalletType;)V", 0, 8)
                }
                val selectedWallet = remember { mutableStateOf(-1) }
                LaunchedEffect(selectedWallet.value) { if (selectedWallet.value >= 0) picking = false }
                WalletPicker(onDismiss = { picking = false }) { AuthDialogLambda(onSelect, selectedWallet) }
            }
        }
    }
}

/** Seed Vault, or one of the deep-link wallets a sign-in can go through; the chosen one is connected and signs the sign-in message. */
@Composable
private fun WalletPicker(onDismiss: () -> Unit, wallets: @Composable () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.connect_wallet)) },
        text = wallets,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.announcement_dismiss)) } },
    )
}
