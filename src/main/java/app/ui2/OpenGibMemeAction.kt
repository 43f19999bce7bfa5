/*
 * Opens the app.gib.meme app when it has a launch intent, and otherwise opens the website in a
 * viewer. It then notifies the view model. Both variant branches behave the same.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenGibMemeAction(
    private val context: Context,
    private val viewModel: TensorSniperViewModel,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                // A null launch intent, when the package is absent or has no launcher entry,
                // selects the web fallback.
                val appIntent = context.packageManager.getLaunchIntentForPackage("app.gib.meme")
                val intent = appIntent
                    ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://gib.meme/"))
                // runCatching swallows any failure to start the activity, and onGibMemeOpened runs
                // either way.
                runCatching { context.startActivity(intent) }
                viewModel.onGibMemeOpened()
            }
            else -> {
                val appIntent = context.packageManager.getLaunchIntentForPackage("app.gib.meme")
                val intent = appIntent
                    ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://gib.meme/"))
                runCatching { context.startActivity(intent) }
                viewModel.onGibMemeOpened()
            }
        }
    }
}
