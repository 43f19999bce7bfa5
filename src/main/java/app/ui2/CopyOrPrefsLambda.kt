/*
 * A no-argument callback whose result type is Any because its two cases return different things.
 * The clipboard case yields Unit after showing a short copied toast, while the other case yields
 * the SharedPreferences object.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import app.gmst.R

/**
 * Case 0 copies [name] to the clipboard; otherwise opens the private preferences called [name].
 */
class CopyOrPrefsLambda(
    private val caseId: Int,
    private val context: Context,
    private val name: String,
) : () -> Any {
    override fun invoke(): Any = when (caseId) {
        0 -> {
            (context.getSystemService("clipboard") as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("tx", name))
            Toast.makeText(
                context,
                context.getString(R.string.copied),
                Toast.LENGTH_SHORT,
            ).show()
        }
        else -> {
            val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            prefs
        }
    }
}
