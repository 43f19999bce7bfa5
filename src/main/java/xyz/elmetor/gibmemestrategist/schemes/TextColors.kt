package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** Text colours of the theme in force, as the packed values that Java-side Text calls take. */
object TextColors {
    fun body(composer: Composer): Long = themeOf(composer).colors.textPrimary.value.toLong()
    fun heading(composer: Composer): Long = themeOf(composer).colors.textPrimary.value.toLong()
    fun link(composer: Composer): Long = themeOf(composer).colors.primaryAccent.value.toLong()
    fun muted(composer: Composer): Long = themeOf(composer).colors.textMuted.value.toLong()
}
