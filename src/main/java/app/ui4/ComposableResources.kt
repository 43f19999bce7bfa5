package app.ui4

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** The resources of the composition's context (the bundled strings behind the errata). */
object ComposableResources {
    @Composable
    fun currentResources(): Resources = LocalContext.current.resources
}
