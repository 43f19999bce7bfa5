/*
 * Acts as the four-argument composable content of a navigation route, holding the route settings
 * and NavHostController given at construction. Each invocation packs them into a
 * ContentWrapperLambda, passes it with the composer and a fixed key to S.g_2.b, and hands the
 * result to ScreenComposables.showAuthStatus.
 */
package app.animation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ComposableRouteLambda2(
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
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
{

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        ScreenComposables.showAuthStatus(
            null,
            S.g_2.b(composer, -695793603, ContentWrapperLambda(state, enabled, navState, containerColors, contentColors, leadingIcon, trailingIcon, timeMillis, title, onNavigate)),
            composer,
            48
        )
    }
}
