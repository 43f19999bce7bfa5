package app.compose

import android.view.View
import androidx.compose.runtime.CompositionLocal

/** A composition local holding a [View] (AndroidLocals.LocalView). */
class ViewLocal(@JvmField val local: CompositionLocal<View>)
