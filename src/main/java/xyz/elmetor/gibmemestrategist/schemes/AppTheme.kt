package xyz.elmetor.gibmemestrategist.schemes

import androidx.compose.runtime.Composer

/** Accent, list-text and message-text colours of the theme in force, as packed values. */
object AppTheme {
    fun accentColor(composer: Composer): Long = themeOf(composer).colors.primaryAccent.value.toLong()
    fun listTextStyle(composer: Composer): Long = themeOf(composer).colors.textPrimary.value.toLong()
    fun messageTextStyle(composer: Composer): Long = themeOf(composer).colors.textSecondary.value.toLong()
}
