/*
 * Passes the fraction through FloatMath.clamp with bounds 0 and 1, stores the result as the theme
 * repository's ratio, allows refresh only below 1, and forwards that value to the underlying
 * repository.
 */
package app.ui2

import app.history.util.FloatMath

internal class ProgressUpdateJob(
    private val viewModel: MainViewModel,
    private val fraction: Float,
) {
    suspend operator fun invoke() {
        val active = viewModel.gmsThemeRepository
        val clamped = FloatMath.clamp(fraction, 0.0f, 1.0f)
        active.ratio.value = clamped
        active.canRefresh.value = (clamped < 1.0f)
        active.repository.refreshProgress(clamped)
    }
}
