package xyz.elmetor.gibmemestrategist.schemes

// Stores epochMs under the swap last-check preference key.
class EpochEmitLambda(private val epochMs: Long) : suspend (o1.b_2) -> Unit {
    /**
     * Always writes the value captured at construction, not the time of invocation.
     */
    override suspend fun invoke(preferences: o1.b_2) {
        preferences.e(PrefKeys.swapLastCheckAt, epochMs)
    }
}
