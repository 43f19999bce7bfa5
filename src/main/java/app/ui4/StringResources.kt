package app.ui4

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import java.util.Locale

/** String resources read in composition, and the small text and border helpers the screens share. */
class StringResources private constructor() {
    companion object {
        @Composable fun getString(@StringRes id: Int, vararg args: Any): String = res(id, *args)
        @Composable fun getText(@StringRes id: Int): String = res(id)
        @Composable fun loadText(@StringRes id: Int): String = res(id)
        @Composable fun getFormatted(@StringRes id: Int, vararg args: Any): String = res(id, *args)
        @Composable fun stringResource(@StringRes id: Int): String = res(id)
        @Composable fun titleString(@StringRes id: Int): String = res(id)

        @Composable private fun res(@StringRes id: Int, vararg args: Any): String =
            androidx.compose.ui.res.stringResource(id, *args)

        /** The same string read through the composer that a decompiled composable hands on. */
        @OptIn(InternalComposeApi::class)
        fun stringResource(composer: Composer, @StringRes id: Int): String =
            composer.consume(LocalContext).resources.getString(id)

        fun toUpperChar(c: Char, locale: Locale): Char = c.toString().uppercase(locale)[0]

        fun borderModifier(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier =
            modifier.border(width, color, shape)
    }
}

/** The shop section's head (ShopSectionContent): the SOL/SKR pick, each side handed to [actions] (the cart's currency case). */
@Composable
fun StringResources(currency: app.ui2.Currency, actions: app.ui2.Callback?) =
    app.ui.BidComposables.SideSelector(currency, app.ui2.StateCallbackAdapter { actions?.invoke(it) })
