package dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.animation.composeIn
import app.ui.showCenteredStatus

/** R8's merged composable lambda; kind 3 is the loading dialog's body (app.ui4.LoadingDialog): a progress circle over [message]. */
class F(private val message: String, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) = composeIn(composer) {
        Column {
            showCenteredStatus()
            Text(message)
        }
    }
}
