package app.theme

import E0.e_2

/**
 * body defaults to display, so overriding only display changes both; mono stays independent.
 */
data class GmsFonts(
    val display: e_2 = e_2.a,
    val body: e_2 = display,
    private val mono: e_2 = e_2.c
)
