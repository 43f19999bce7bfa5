/*
 * Runs one of several transformations on two untyped inputs, chosen by the label given at
 * construction. The transformations pair values, extract ids, rank cards across forecast horizons,
 * pick top tickers, fall back between two Longs, apply floor prices to listings, and migrate
 * SharedPreferences entries into DataStore Preferences. invoke places both inputs on a new
 * instance, and invokeSuspend reads them back through unchecked casts. Callers must therefore pass
 * the types that the label's branch expects, because a null or wrongly typed input fails its cast.
 * Labels 0 to 9 each have a branch, and any other label runs the migration.
 */
package app.ui2

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.market.TickerFloorSnapshot
import app.market.UserListing
import app.records.IdRecord
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.HoldingsFilter
import xyz.elmetor.gibmemestrategist.schemes.Predictions.PredictionCalculator
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

internal class SuspendTaskLambda(
    private val label: Int,
) {
    /**
     * invoke writes these only on the copy it creates, never on its receiver.
     */
    var first: Any? = null
    var second: Any? = null

    // Each call runs on a fresh instance holding its own two inputs.
    suspend operator fun invoke(taskInput: Any?, taskExtra: Any?): Any? {
        val task = SuspendTaskLambda(label)
        task.first = taskInput
        task.second = taskExtra
        return invokeSuspend(task)
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeSuspend(task: SuspendTaskLambda): Any? {
        return when (label) {
            0 -> {
                val curveStyle = task.first as CurveStyle
                val values = task.second as Map<*, *>
                curveStyle to values
            }
            1 -> {
                // Keeps list order, so the ids line up index by index with the records they came
                // from.
                val list = task.first as List<IdRecord>
                val firstIds = list.map { it.id }
                val list2 = task.second as List<IdRecord>
                val secondIds = list2.map { it.id }
                firstIds to secondIds
            }
            2 -> {
                // Flattens a pair and an Int into a Triple, so (a, b) with 3 gives (a, b, 3).
                val pair = task.first as Pair<*, *>
                val f = pair.first
                val s = pair.second
                val number = task.second as Int
                Triple(f, s, number)
            }
            // Returns an empty set when the OwnershipMode key is absent or maps to null.
            3 -> {
                (task.first as Map<*, *>)[task.second as OwnershipMode] ?: emptySet<Any?>()
            }
            4 -> {
                val mode = task.first as PowerMode
                val text = task.second as String
                mode to text
            }
            5 -> {
                val items = task.first as List<*>
                val state = task.second as UiState
                items to state
            }
            6 -> {
                // The first triple holds queried cards, held horizon indices and the curve style.
                // The second holds the current hour first and per-ticker tiers third, and its
                // middle slot is never read.
                val cacheKey1 = task.first as Triple<*, *, *>
                val cacheKey2 = task.second as Triple<*, *, *>
                val queried = cacheKey1.first as List<ReadyCard>
                val held = cacheKey1.second as Set<Int>
                val cs = cacheKey1.third as CurveStyle
                val now = (cacheKey2.first as Number).toInt()
                val tiers = cacheKey2.third as Map<String, Int>
                // -1 stands for the current prices, the other entries for 24-hour horizons
                val horizons = buildSet<Int> {
                    // Adding -1 first means current prices are always present even when held is
                    // empty, and duplicate horizons collapse.
                    add(-1)
                    addAll(held)
                }

                val forecast = horizons.associateWith { horizon ->
                    if (horizon == -1) {
                        queried.associate { card -> card.ticker to card.currentPrice }
                    } else {
                        // Horizon h spans hours h*24+1 through (h+1)*24, so horizon 1 covers
                        // 25..48.
                        val start = horizon * 24 + 1
                        val end = (horizon + 1) * 24
                        // The forecast stops at now if it falls inside the window, otherwise at
                        // the window end. With now 30, horizon 1 gives 30 and horizon 2 gives 72.
                        val endHour = if (now in start..end) now else end
                        queried.associate { card ->
                            card.ticker to PredictionCalculator.priceForecastNoHistory(card, card.projection, cs, endHour)
                        }
                    }
                }

                // Null prices are dropped before sorting, so ranks are 1-based positions among
                // only the tickers that have a price at that horizon.
                val ranks = forecast.mapValues { (_, prices) ->
                    prices.filterValues { it != null }
                        .entries
                        .sortedWith(RankingComparator(11))
                        .mapIndexed { index, entry -> entry.key to index + 1 }
                        .toMap()
                }

                val tmp = queried.map { card ->
                    val predictions = horizons.associateWith { horizon ->
                        forecast[horizon]?.get(card.ticker)
                    }
                    // A ticker with no rank at a horizon gets queried.size + 1, placing it after
                    // every ranked ticker; with 5 cards that is 6.
                    val rnks = horizons.associateWith { horizon ->
                        ranks[horizon]?.get(card.ticker) ?: (queried.size + 1)
                    }
                    // A ticker missing from tiers gets 0.
                    ComparisonCard(card.ticker, card.iconUrl, predictions, rnks, tiers[card.ticker] ?: 0)
                }

                tmp.sortedWith(RankingComparator(10))
            }
            7 -> {
                val cards = task.first as List<ComparisonCard>
                val filter = task.second as HoldingsFilter
                // HoldingsFilter.ALL keeps every card, and any other filter tests each card's
                // holdCount with matchesCount.
                val candidates = if (filter != HoldingsFilter.ALL) {
                    cards.filter { filter.matchesCount(it.holdCount) }
                } else {
                    cards
                }
                // At most the first 20 after sorting are kept, and toSet drops repeated tickers,
                // so the result can hold fewer than 20.
                candidates
                    .sortedWith(RankingComparator(13))
                    .take(20)
                    .map { it.ticker }
                    .toSet()
            }
            8 -> {
                // Yields primary when it is non-null, otherwise fallback, and null only when both
                // are null.
                val primary = task.first as Long?
                val fallback = task.second as Long?
                primary ?: fallback
            }
            9 -> {
                val listings = task.first as List<UserListing>
                val floors = task.second as Map<String, TickerFloorSnapshot>
                // With no snapshots, every listing is returned as is without any lookups.
                if (floors.isEmpty()) {
                    listings
                } else {
                    // Tickers are upper-cased before lookup, so floors must be keyed in upper
                    // case, and a listing with a null ticker is left unchanged.
                    listings.map { listing ->
                        val snap = listing.ticker?.uppercase()?.let { floors[it] }
                        // Only a positive floor replaces the listing, while zero or negative keeps
                        // the original.
                        if (snap != null && snap.floorAllInLamports > 0L) {
                            UserListing.withFloorLamports(listing, snap.floorAllInLamports)
                        } else {
                            listing
                        }
                    }
                }
            }
            else -> {
                // Every label other than 0 to 9 reaches this branch.
                val sharedPrefs = task.first as SharedPreferencesView
                val currentData = task.second as Preferences
                // Names already present in currentData are excluded from the copy, so existing
                // DataStore values win over SharedPreferences entries with the same name.
                val previouslyWrittenKeys = currentData.asMap().keys.map { it.name }
                val inbound = sharedPrefs.getAll()
                val pending = inbound.filterKeys { it !in previouslyWrittenKeys }
                val mutablePreferences = currentData.toMutablePreferences()
                // Only Boolean, Float, Int, Long, String and Set values are copied, and any other
                // value is skipped. Sets are assumed to hold strings without being checked.
                pending.forEach { (k, v) ->
                    when (v) {
                        is Boolean -> mutablePreferences.set(booleanPreferencesKey(k), v)
                        is Float -> mutablePreferences.set(floatPreferencesKey(k), v)
                        is Int -> mutablePreferences.set(intPreferencesKey(k), v)
                        is Long -> mutablePreferences.set(longPreferencesKey(k), v)
                        is String -> mutablePreferences.set(stringPreferencesKey(k), v)
                        is Set<*> -> mutablePreferences.set(stringSetPreferencesKey(k), v as Set<String>)
                    }
                }
                // Returns a new Preferences built from a mutable copy, so currentData itself is
                // left as it was.
                mutablePreferences.toPreferences()
            }
        }
    }
}
