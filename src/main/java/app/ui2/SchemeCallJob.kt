/*
 * Suspends while the swap view model's prefs save schemeId, which may be null; invoke is not an
 * operator, so callers name it.
 */
package app.ui2

class SchemeCallJob(
    private val owner: SwapViewModel,
    private val schemeId: Long?
) {
    suspend fun invoke() {
        owner.prefs.saveTierVerifiedAt(schemeId)
    }
}
