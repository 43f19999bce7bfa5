package app.ui2

import app.forecast.ForecastUtil
import xyz.elmetor.gibmemestrategist.schemes.SchemeState

// Rates each scheme from its stored powers; falls back to the long history when the short one has fewer than two points.
internal class ComputeHistoryPowers(
    private val repository: SchemeRepository,
) : suspend (List<SchemeState>) -> List<CardRating> {
    override suspend fun invoke(schemes: List<SchemeState>): List<CardRating> {
        // Cleared in finally, so a throwing query never leaves the busy flag stuck true.
        repository._busy.value = true
        try {
            return schemes.map { ss ->
                var powers = repository.historyDao.getGibHistory(ss.id).mapNotNull { it.power }
                // Null powers are dropped before counting, so only non-null points meet the
                // minimum of two.
                if (powers.size < 2) {
                    powers = repository.historyDao.getLongHistory(ss.id).mapNotNull { it.power }
                }
                // A null summary falls back to the shared default stats.
                val result = ForecastUtil.summarize(powers) ?: SchemeRepository.defaultStats
                CardRating(ss.id, result, null, null, null)
            }.sortedWith(SortComparator(21))
        } finally {
            repository._busy.value = false
        }
    }
}
