package C

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui2.ScanResult2
import xyz.elmetor.gibmemestrategist.R

/**
 * R8's merged lambda group of app.ui4 (ComponentsKt.kt), by [kind]: 5 the item list dialog's body
 * (each item on its line), 11 the scan dialog's body (what the scan read and matched, as the deck
 * screen words it), 28 the fold step of Composer.materialize (a composed element is materialized
 * on [captured], the composer; any other element is kept).
 */
class b_2(private val kind: Int, private val captured: Any?) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            5 -> composeIn(first as Composer) {
                Surface(shape = MaterialTheme.shapes.large) {
                    Column(Modifier.padding(16.dp)) { (captured as List<*>?).orEmpty().forEach { Text(it.toString()) } }
                }
            }
            11 -> composeIn(first as Composer) {
                val result = captured as ScanResult2
                Text(stringResource(R.string.deck_scan_result, result.windowLabel, result.scannedTournamentName, result.registerTxsScanned, result.matchedToSelection))
            }
            else -> {
                val element = second as Modifier.Element
                return (first as Modifier).then(if (W.j_2.a(element)) element else (captured as Composer).materialize(element))
            }
        }
        return Unit
    }
}
