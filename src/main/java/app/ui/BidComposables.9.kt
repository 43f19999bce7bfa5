/*
 * Declares an abstract base whose subclasses must accept separate enabled flags for a first and a
 * second element, leaving what each flag does to the implementation.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.AuthStatusComponents
import app.animation.horizonOptions
import app.cardimage.ControlsBehavior
import app.ui2.Currency
import app.ui2.StateCallbackAdapter
import java.util.Locale
import xyz.elmetor.gibmemestrategist.R
import xyz.elmetor.gibmemestrategist.schemes.LocalColorScheme
import xyz.elmetor.gibmemestrategist.schemes.ThemeDimens

abstract class BidComposables {
    companion object {

    }

    /**
     * The base class stores no flag, so any enabled state lives in the subclass.
     */
    abstract fun setFirstEnabled(enabled: Boolean)

    /**
     * Independent of setFirstEnabled: nothing here links the two flags or fixes a call order.
     */
    abstract fun setSecondEnabled(enabled: Boolean)
}
