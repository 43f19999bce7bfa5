/*
 * Renders the route's layout screen from the values captured at construction, unless the composer
 * lets it skip.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController

class ContentWrapperLambda(
    val state: NavRoute,
    val enabled: Boolean,
    val navState: AppViewModel,
    val containerColors: C.v0_2,
    val contentColors: C.v0_2,
    val leadingIcon: M4.ActionInvoker,
    val trailingIcon: M4.ActionInvoker,
    val timeMillis: Long,
    val title: String,
    val onNavigate: NavHostController
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 0xb equals 2 and the composer is
        // skipping, e.g. changed = 2 skips while changed = 3 runs.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navAction = A1.r_2(onNavigate, 3)
            N1.SharedUtils.showLayoutScreen(navAction, state, enabled, navState, containerColors, contentColors, leadingIcon, trailingIcon, timeMillis, title, composer, 64)
        }
    }
}
