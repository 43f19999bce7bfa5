package app.ui2

/**
 * Clamps the progress fraction to 0..1, publishes it and forwards it to the
 * progress updater.
 */
class SetProgressJob(
    private val biddingViewModel: BiddingViewModel2,
    private val fraction: Float,
) {

    suspend operator fun invoke() {
        // Out-of-range input is pulled to the nearest bound: 1.4 becomes 1.0 and -0.2 becomes 0.0.
        val clamped = fraction.coerceIn(0f, 1f)
        // Published before the updater runs.
        biddingViewModel.refreshViewModel.fetchProgress.value = clamped
        biddingViewModel.refreshViewModel.backgroundUpdater.update(clamped)
    }
}
