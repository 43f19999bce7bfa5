package app.ui2

import app.forecast.ForecastUtil
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

// Rates each scheme from its stored powers; falls back to the long history when the short one has fewer than two points.
internal class ComputeHistoryPowers(
    private val repository: HistoryViewModel,
) : suspend (List<ReadyCard>) -> List<CardRating> {
    override suspend fun invoke(schemes: List<ReadyCard>): List<CardRating> {
        // Cleared in finally, so a throwing query never leaves the busy flag stuck true.
        repository.busy.value = true
        try {
            return schemes.map { ss ->
                var powers = repository.historyDao.getGibHistory(ss.ticker).mapNotNull { it.power }
                // Null powers are dropped before counting, so only non-null points meet the
                // minimum of two.
                if (powers.size < 2) {
                    powers = repository.historyDao.getLongHistory(ss.ticker).mapNotNull { it.power }
                }
                // A null summary falls back to the shared default stats.
                val result = ForecastUtil.summarize(ArrayList(powers)) ?: HistoryViewModel.defaultStats
                CardRating(ss.ticker, result, null, null, null)
            }.sortedWith(compareByDescending { it.ticker })
        } finally {
            repository.busy.value = false
        }
    }
}
