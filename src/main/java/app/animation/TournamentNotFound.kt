/*
 * Two composables pass an icon resource, two text lines and a click callback straight to the two
 * card renderers.
 */
package app.animation

import androidx.compose.runtime.Composable

@Composable
fun TournamentNotFound(emoji: Int, title: String, subtitle: String, digits: () -> Unit) {
    drawTwoLineCardAlt(emoji, title, subtitle, digits)
}

@Composable
fun TwoLineCardEntry(emoji: Int, title: String, subtitle: String, digits: () -> Unit) {
    drawTwoLineCard(emoji, title, subtitle, digits)
}
