package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.theme.GmsSizes
import app.theme.GmsTheme
import app.theme.ThemeConfig
import app.theme.LocalAppTheme

/** The theme in force, read through the composer that a decompiled composable hands on. */
@OptIn(InternalComposeApi::class)
internal fun themeOf(composer: Composer): ThemeConfig = composer.consume(LocalAppTheme)

/** The text sizes (sp) every theme shares: hero 18, body 14, secondary 12, meta 10. */
internal val standardSizes: GmsSizes get() = GmsTheme.getStandardSizes()

/** A size in sp as the packed TextUnit value that Java-side Text calls take. */
internal fun packedSp(size: Int): Long = f3.b_2.L0(size)

internal fun spOf(size: Int): TextUnit = size.sp
