/*
 * Clamps alpha into 0..1, sets the repository's alpha state, then saves that same clamped value to
 * its store, so 1.4 becomes 1.0.
 */
package app.ui2

import app.history.util.FloatMath

class AlphaSetterCoroutine(
    private val mainViewModel: MainViewModel,
    private val alpha: Float,
) {
    suspend operator fun invoke() {
        val repository = mainViewModel.gmsThemeRepository
        val clamped = FloatMath.clamp(alpha, 0.0f, 1.0f)
        repository.alphaState.value = clamped
        repository.alphaStore.saveAlpha(clamped)
    }
}
