/*
 * Packs five unrelated value conversions into one callable, picked by variant; the input is cast
 * to the type that branch expects, so a mismatched value throws ClassCastException. Variants 0 to
 * 2 and the fallback branch return Unit, while variant 3 returns a new ReadonlySnapshot built
 * around the callback.
 */
package app.wallet

import androidx.compose.runtime.snapshots.ReadonlySnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId
import androidx.compose.ui.platform.InspectorInfo
import app.ui2.ScoreMode
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey

class NumericInputFilter(
    val variant: Int,
    val callback: (Any?) -> Unit,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (variant) {
            0    -> {
                // Accepts a decimal text with at most one separator.
                val text: String = value as String
                // Commas become dots and every other non-digit is dropped, so "1,5 kg" becomes
                // "1.5"; text like "1.2.3" keeps two dots and is not reported.
                val normalized: String = text.replace(',', '.')
                val cleaned: String = normalized.filter { ch ->
                    ch.isDigit() || ch == '.'
                }
                if (cleaned.count { ch -> ch == '.' } <= 1) {
                    callback.invoke(cleaned)
                }
                return Unit
            }
            1    -> {
                val number: Number = value as Number
                // Goes through Float and truncates toward zero, so 2.9 yields 2 and -2.9 yields
                // -2.
                val asFloat: Float = number.toFloat()
                callback.invoke(asFloat.toInt())
                return Unit
            }
            2    -> {
                val key: ColumnKey = value as ColumnKey
                // Seven keys have a matching mode; any other key maps to null and the callback is
                // skipped.
                val mode: ScoreMode? = when (key) {
                    ColumnKey.ALPHA   -> ScoreMode.ALPHA
                    ColumnKey.SCORE  -> ScoreMode.SCORE
                    ColumnKey.AVG -> ScoreMode.AVG
                    ColumnKey.PEAK -> ScoreMode.PEAK
                    ColumnKey.R_SHORT -> ScoreMode.R_SHORT
                    ColumnKey.R_LONG  -> ScoreMode.R_LONG
                    ColumnKey.FLOOR -> ScoreMode.FLOOR
                    else    -> null
                }
                if (mode != null) callback.invoke(mode)
                return Unit
            }
            3    -> {
                // Takes a read-only snapshot under the next snapshot id.
                val invalid: SnapshotIdSet = value as SnapshotIdSet
                // Reading and incrementing under the lock gives each snapshot its own id.
                val id: Int = synchronized(lock) { nextSnapshotId++ }
                return ReadonlySnapshot(id, invalid, callback)
            }
            else -> {
                val info: InspectorInfo = value as InspectorInfo
                info.name = "offset"
                info.properties["offset"] = callback
                return Unit }
        }
    }


}
