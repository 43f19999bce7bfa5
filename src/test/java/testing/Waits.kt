package testing

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.WalletStandIn
import wallet.auth.WalletAuthController
import java.time.Duration
import model.Tier
import viewmodel.AuthCallback

/** Runs the main looper and its clock (the view models' delays) until [done], for at most 20 s. */
fun awaitThat(what: () -> String = { "timed out" }, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end, what)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The wallet app opened by the last deep link from [context] answers it, and [wallet] takes its redirect. */
fun walletAnswers(context: Context, wallet: WalletAuthController, walletApp: WalletStandIn) {
    val app = shadowOf(context as Application)
    awaitThat { app.peekNextStartedActivity() != null }
    wallet.handleRedirect(Uri.parse(walletApp.answer(app.nextStartedActivity.data.toString())))
}

/** Connects the deep-link wallet "phantom" through [wallet]; the wallet stand-in answers the connect and the sign-in message. */
fun signInWithPhantom(context: Context, wallet: WalletAuthController, walletApp: WalletStandIn) {
    var signedIn: Any? = null
    wallet.connect("phantom", object : AuthCallback {
        override fun onSuccess(tier: Tier) { signedIn = tier }
        override fun onError(message: String) { signedIn = message }
    })
    walletAnswers(context, wallet, walletApp)
    walletAnswers(context, wallet, walletApp)
    awaitThat { signedIn != null }
    check(signedIn is Tier) { "sign-in: $signedIn" }
}
