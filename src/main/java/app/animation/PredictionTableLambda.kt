/*
 * Replays a stored prediction row: the constructor keeps every argument of
 * ScreenComposables.PredictionRow, including the two flag words, and invoke forwards them with the
 * composer it receives.
 */
package app.animation

import kotlin.jvm.internal.Lambda
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard
import androidx.compose.runtime.Composer

/**
 * Recomposes a single prediction row with the captured row data.
 */
class PredictionTableLambda(
    val prediction: ReadyCard,
    val rowIndex: Int,
    val stats: P4.TierInfo,
    val count: Int,
    val history: List<*>,
    val labels: List<*>,
    val powerValue: Double?,
    val flatValue: Double?,
    val threshold: Double,
    val limit: Int,
    val dailyChange: Double?,
    val weeklyChange: Double?,
    val mode: CurveStyle,
    val scheme: Mode,
    val onTap: () -> Unit,
    val onLongClick: () -> Unit,
    val column: ColumnKey,
    val selected: Boolean,
    val expanded: Boolean,
    val onSelect: () -> Unit,
    val firstFlags: Int,
    val secondFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit>
{

    override fun invoke(composer: Composer, changed: Int) {
        // firstFlags gets bit 0 set before going through K.q_2.N, e.g. 0x10 becomes 0x11;
        // secondFlags goes through K.q_2.N without that bit, so only the first word carries it.
        val updatedFirstFlags = K.q_2.N(firstFlags or 1)
        val updatedSecondFlags = K.q_2.N(secondFlags)
        // Arguments follow the constructor order, ending with the composer and the two processed
        // flag words.
        ScreenComposables.PredictionRow(
            prediction, rowIndex, stats, count, history, labels, powerValue, flatValue, threshold, limit,
            dailyChange, weeklyChange, mode, scheme, onTap, onLongClick, column, selected, expanded, onSelect,
            composer, updatedFirstFlags, updatedSecondFlags
        )
    }
}
