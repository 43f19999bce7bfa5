package app.animation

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
    val onNavigate: A1.J_2
) : Lambda<Unit>(4), Function4<r.f_2, A1.h_2, K.l_2, Int, Unit>
{

    override fun invoke(scope: r.f_2, entry: A1.h_2, composer: K.l_2, changed: Int) {
        // scope, entry and changed are ignored. The content is a ContentWrapperLambda built from
        // the same captured values, passed to showAuthStatus with flags 48.
        ScreenComposables.showAuthStatus(
            null,
            S.g_2.b(composer, -695793603, ContentWrapperLambda(state, enabled, navState, containerColors, contentColors, leadingIcon, trailingIcon, timeMillis, title, onNavigate)),
            composer,
            48
        )
    }
}
