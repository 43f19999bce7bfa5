package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.composeIn
import app.ui.actions.DispatchLambda
import xyz.elmetor.gibmemestrategist.R

/**
 * The scan results list (compiled form, as ScanResultsContent restarts it): [name] over the
 * [result] rows, a tap on one hands it to [onRow]; then [items], the [error] entries (key: message)
 * and the [id] entries (key: value); a progress bar while [mData] (still scanning); Close runs [lambda].
 */
fun showScanResults(
    result: ArrayList<*>, items: List<*>, error: Map<*, *>, mData: Boolean, id: Map<*, *>, name: String,
    onRow: DispatchLambda, lambda: kotlin.jvm.functions.Function0<Unit>, composer: Composer, changed: Int,
) = composeIn(composer) {
    Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        Text(name, style = MaterialTheme.typography.titleMedium)
        if (mData) LinearProgressIndicator(Modifier.fillMaxWidth().padding(vertical = 4.dp))
        result.forEach { row -> Text(row.toString(), Modifier.fillMaxWidth().clickable { onRow(row) }.padding(vertical = 4.dp)) }
        items.forEach { Text(it.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant) }
        error.forEach { (key, message) -> Text("$key: $message", color = MaterialTheme.colorScheme.error) }
        id.forEach { (key, value) -> Text("$key: $value", style = MaterialTheme.typography.bodySmall) }
        TextButton(onClick = { lambda.invoke() }) { Text(stringResource(R.string.deck_scan_close)) }
    }
}
