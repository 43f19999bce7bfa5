/*
 * Single activity that hosts the Compose UI, connects the wallet auth controller to this activity,
 * and sends deep-link redirects with the app's own scheme to that controller. onCreate sets the
 * controller's static context, result sender and wallet adapter before it launches the restore of
 * cached auth. onResume resets stale auth flows and starts refresh work on the view model. onStop
 * releases a held calibration token.
 */
package xyz.elmetor.gibmemestrategist

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import api.HiltMainActivityBase
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.solana.mobilewalletadapter.clientlib.ActivityResultSender
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.tensor.ErrataRepository
import app.ui2.TensorSniperViewModel2
import wallet.auth.WalletAuthController
import wallet.auth.WalletAuthHelper

@AndroidEntryPoint
class MainActivity : HiltMainActivityBase() {

    @Inject
    lateinit var walletAuthController: WalletAuthController
    @Inject
    lateinit var errataRepository: ErrataRepository
    private val viewModel: TensorSniperViewModel2 by viewModels()

    /**
     * Activity-result launchers must be registered before the activity reaches STARTED, so this
     * one is created as a field initializer.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* granted or denied — no action needed */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Wallet auth
        WalletAuthController.appContext = applicationContext
        // The sender is built from this activity instance, so every onCreate replaces the sender
        // set by an earlier instance.
        walletAuthController.activityResultSender = ActivityResultSender(this)
        walletAuthController.walletAdapter = MobileWalletAdapter(
            connectionIdentity = ConnectionIdentity(
                identityUri = Uri.parse("https://gms.example"),
                iconUri = Uri.EMPTY,
                identityName = "GibMeme Strategist",
            )
        )
        val controller = walletAuthController
        controller.scope.launch { controller.restoreCachedAuth() }

        // Request notification permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Handle deep link redirect from Phantom
        val redirectData = intent.data
        // Only the launching intent is checked here. Redirects that arrive while the activity
        // already exists go through onNewIntent.
        if (redirectData != null) {
            val scheme = redirectData.scheme
            if (scheme == "gibmemestrategist") {
                walletAuthController.handleRedirect(redirectData)
            }
        }

        setContent {
            GMSRoot(
                walletAuthController = walletAuthController,
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // After this call, getIntent returns the redirect intent instead of the launching one.
        setIntent(intent)
        val redirectData = intent.data
        if (redirectData != null) {
            // Only process our own deep link scheme
            if (redirectData.scheme == "gibmemestrategist") {
                walletAuthController.handleRedirect(redirectData)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Auth is reset in two cases: state 1 with the flow not completed, or state 2 with a start
        // time that is set and more than 30 seconds old. Example: a state 2 flow started at 10,000
        // ms and checked at 45,000 ms gives 35,000 > 30,000, so it resets. A start time of 0 never
        // triggers the second case.
        if ((WalletAuthController.authFlowState == 1 && !WalletAuthController.authFlowCompleted) || (WalletAuthController.authFlowState == 2 && WalletAuthController.authFlowStartedAt > 0 && System.currentTimeMillis() - WalletAuthController.authFlowStartedAt > 30_000L)) {
            WalletAuthHelper.resetAuthState()
        }
        val vm = viewModel
        // The elapsed time is computed before any launched coroutine runs, so the reload decision
        // uses lastRefreshMillis as it was on entry.
        val cache10msElapsed = System.currentTimeMillis() - vm.lastRefreshMillis >= 900_000L
        // Each call gets its own coroutine, so these run independently and in no fixed order.
        vm.viewModelScope.launch { vm.startForegroundRefresh() }
        vm.viewModelScope.launch { vm.syncElapsedSavingsForForeground() }
        if (cache10msElapsed) {
            // 15分経過時は再読み込み
            vm.viewModelScope.launch { vm.loadForPage() }
            vm.viewModelScope.launch { vm.refreshLeaderboard() }
        }
        vm.viewModelScope.launch { vm.checkPendingPurchase() }
    }

    override fun onStop() {
        super.onStop()
        val vm = viewModel
        val calib = vm.mutableSelection.value
        // The selection is captured at stop time and passed in, so the release works on that
        // snapshot even if the selection changes later.
        if (calib.tokenHeld) {
            vm.viewModelScope.launch { vm.releaseCalibrationTokenOnStop(calib) }
        }
    }
}
