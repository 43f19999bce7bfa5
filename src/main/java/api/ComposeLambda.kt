/*
 * Composable callable with three fixed instances, each picking one rendering by its private kind.
 * Kind 0 draws the placeholder, kind 1 a full-size surface in the theme background colour, and
 * kind 2 the themed screen.
 */
package api

import I.e1_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.ThemedScreen
import app.history.util.AppUtils

class ComposeLambda private constructor(private val kind: Int) {
    companion object {
        val DEFAULT_CONTENT = ComposeLambda(0)
        val FILL_BACKGROUND = ComposeLambda(1)
        val APP_BAR = ComposeLambda(2)
    }

    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 takes the themed branch, though only 2 is ever created.
        when (kind) {
            0 -> AppUtils.composePlaceholder()
            1 -> {
                val fill = Modifier.fillMaxSize()
                val theme = ThemedScreen.DEFAULT_STYLE_A.current
                e1_2.a(modifier = fill, color = theme.colors.background, content = UnusedScheme.content)
            }
            else -> {
                val content = UnusedScheme.content
                ThemedScreen.renderThemed()
            }
        }
    }
}
