package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import xyz.elmetor.gibmemestrategist.schemes.AppColors

/** A score chip's label while it can be tapped: the primary text colour. */
@Composable
fun enabledLabelColor(colors: AppColors): Color = colors.textPrimary()

/** A score chip's label while it can't be tapped: the disabled text colour. */
@Composable
fun disabledLabelColor(colors: AppColors): Color = colors.disabled()
