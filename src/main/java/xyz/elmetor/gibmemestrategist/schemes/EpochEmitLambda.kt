package xyz.elmetor.gibmemestrategist.schemes

// Stores epochMs under the swap last-check preference key.
class EpochEmitLambda(private val epochMs: Long) : suspend (androidx.datastore.preferences.core.MutablePreferences) -> Unit {
    /**
     * Always writes the value captured at construction, not the time of invocation.
     */
    override suspend fun invoke(preferences: androidx.datastore.preferences.core.MutablePreferences) {
        preferences.set(PrefKeys.swapLastCheckAt, epochMs)
    }
}
