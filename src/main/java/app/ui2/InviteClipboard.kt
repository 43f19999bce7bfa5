package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

/** Puts a partner's invite code or link on the clipboard and confirms it with the toast [message] (ToastLambda). */
fun copyInviteToClipboard(message: Int, context: Context, text: String) {
    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("invite", text))
    Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
}
