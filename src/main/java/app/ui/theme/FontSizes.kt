package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import xyz.elmetor.gibmemestrategist.schemes.AppColors
import xyz.elmetor.gibmemestrategist.schemes.AppTextSizes

/** The theme's body text size. */
@Composable
fun AppColors.bodyFontSize(): TextUnit = AppTextSizes.bodySize()

/** The theme's note (small print) text size. */
@Composable
fun AppColors.noteFontSize(): TextUnit = noteTextSize(currentComposer).sp
