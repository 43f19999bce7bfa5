/*
 * Keeps per-key sets of UTC day strings and a last-stored timestamp in one storage object whose
 * name depends on persistenceKey. tryStoreDate writes a timestamp only when its UTC day differs
 * from the stored one. pollHeartBeats returns every stored set without today's day string and then
 * writes a StatsTab for the current time. Both public methods lock the instance, so a poll and a
 * store never interleave.
 */
package app.support

import android.content.Context
import app.wallet.Helpers
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.runBlocking

class HeartBeatStore(context: Context, persistenceKey: String) {
    @JvmField
    val storage = k3.h_2(context, Helpers.concat("FirebaseHeartBeat", persistenceKey))

    @Synchronized
    fun pollHeartBeats(): ArrayList<PlaceholderScheme> {
        val result = ArrayList<PlaceholderScheme>()
        // Today's UTC day string is removed from each set below, so only other days are reported.
        val currentDate = toIsoDate(System.currentTimeMillis())

        (runBlocking(block = k3.d_2(storage, null)) as Map<*, *>).forEach { (key, storedValue) ->
            if (storedValue is Set<*>) {
                val filteredSet = HashSet(storedValue)
                filteredSet.remove(currentDate)
                // A key whose set held only today's day is skipped, so the result can be empty.
                if (filteredSet.isNotEmpty()) {
                    result.add(
                        PlaceholderScheme((key as o1.e_2).a, ArrayList(filteredSet))
                    )
                }
            }
        }

        val currentTimestamp = System.currentTimeMillis()
        // The monitor is already held through @Synchronized, and this inner lock is re-entrant, so
        // it never blocks here.
        synchronized(this) {
            storage.a(StatsTab(currentTimestamp))
        }

        return result
    }

    @Synchronized
    fun tryStoreDate(key: o1.e_2, timestamp: Long): Boolean {
        val lastDate = storage.b(key, -1L) as Long
        val lastDateStr = toIsoDate(lastDate)
        val currentDateStr = toIsoDate(timestamp)

        // Two timestamps an hour apart inside one UTC day format to the same string, so the second
        // call returns false and writes nothing.
        if (lastDateStr == currentDateStr) return false

        runBlocking(block = k3.g_2(storage, key, timestamp, null))
        return true
    }

    companion object {
        private const val PREFS_KEY_SUFFIX = "fire-count"
        private const val STORAGE_KEY_SUFFIX = "fire-global"
        @JvmField
        val countKey = G2.d_2.q(PREFS_KEY_SUFFIX)
        @JvmField
        val globalKey = G2.d_2.q(STORAGE_KEY_SUFFIX)
        @JvmField
        val lastUsedDateKey = G2.d_2.r("last-used-date")

        @JvmStatic
        fun toIsoDate(timestamp: Long): String =
            Date(timestamp).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
                .format(DateTimeFormatter.ISO_LOCAL_DATE)

        // Finds the string-set key whose stored set holds the given value.
        @JvmStatic
        fun findKeyContaining(prefs: o1.b_2, value: String): o1.e_2? {
            // Returns the first match in the map's iteration order, or null when no set contains
            // value.
            return prefs.a().entries.firstNotNullOfOrNull { (key, storedValue) ->
                if (storedValue is Set<*>) {
                    @Suppress("UNCHECKED_CAST") val set = storedValue as Set<String>
                    if (value in set) G2.d_2.s((key as o1.e_2).a) else null
                } else null
            }
        }

        @JvmStatic
        fun removeEntry(prefs: o1.b_2, value: String) {
            val key = findKeyContaining(prefs, value) ?: return
            val newSet = HashSet(i1.a_2.l(prefs, key, HashSet<String>()) as Collection<*>)
            newSet.remove(value)
            // An emptied set goes to d rather than being passed back empty to f.
            if (newSet.isEmpty()) prefs.d(key) else prefs.f(key, newSet)
        }
    }
}
