package app.animation

import app.theme.LocalAppTheme

/** The theme local under the holder name drawBadge reads it by. */
internal object PaymentResult {
    val localTheme get() = LocalAppTheme
}
