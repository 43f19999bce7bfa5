package app.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cardimage.restartIn

/** The screens' shared parts, in the compiled form their restart lambdas replay. */
object ScreenComponents {
    /** [content] in a full-width block [size] dp high (SizedContentLambda kind 0 replays it). */
    fun sizedContent(size: Float, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        restartIn(composer, 0x5A3C_0471, SizedContentLambda(size, modifier, content, changed, 0)) {
            Box(modifier.fillMaxWidth().height(size.dp)) { content.invoke(currentComposer, 0) }
        }

    /** A route's content section: [content] filling the route's area ([RouteSection]). */
    fun section(modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int) = composeIn(composer) {
        RouteSection(modifier) { content.invoke(currentComposer, 0) }
    }

    /** [content] behind the tier gate for [required] ([TierGate]); the gate's way to the shop opens through [navController]. */
    fun tierGate(account: tier.TierInfo, required: app.tier.SourceType, title: String, navController: androidx.navigation.NavController, subtitle: String?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) = composeIn(composer) {
        TierGate(account, required, title, subtitle, { route -> (navController as? androidx.navigation.NavHostController)?.openTab(route) ?: navController.navigate(route) }) { content.invoke(currentComposer, 0) }
    }
}
