/*
 * Passes the invite code when index is 0, and the link for any other index, to
 * copyInviteToClipboard with the matching message resource.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.R
import android.content.Context
import xyz.elmetor.gibmemestrategist.schemes.InviteProject

class ToastLambda(
    val context: Context,
    val viewModel: InviteProject,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        if (index == 0) {
            copyInviteToClipboard(R.string.invite_code_copied, context, viewModel.code)
        } else {
            copyInviteToClipboard(R.string.invite_link_copied, context, viewModel.link)
        }
    }
}
