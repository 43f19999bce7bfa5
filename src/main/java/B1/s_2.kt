// updateChangedFlags is published for generated code only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package B1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui2.ScanResult2
import app.ui4.ItemListDialog
import app.ui4.LoadingDialog
import app.ui4.ScanInfoDialog

/**
 * R8's merged restart lambdas of app.ui4's dialogs (ComponentsKt.kt), by [kind]: 4 ItemListDialog,
 * 9 ScanInfoDialog, 10 LoadingDialog, each with its two arguments and the caller's changed flags.
 */
class s_2(private val changed: Int, private val kind: Int, private val first: Any?, private val second: Any?) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = updateChangedFlags(changed or 1)
        val onDismiss = second as () -> Unit
        when (kind) {
            4 -> ItemListDialog(first as List<*>?, onDismiss, composer, flags)
            9 -> ScanInfoDialog(first as ScanResult2, onDismiss, composer, flags)
            else -> LoadingDialog(first as String, onDismiss, composer, flags)
        }
    }
}
