/*
 * Composes four badges in one column and checks the text each one leaves: the capped count, the
 * plain count, and nothing for the badge drawn with badges switched off.
 */
package app.animation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.ScreensTestApp

/** drawBadge's rules: a count over 99 shows as "99+", and no count, or badges switched off (badgeStyle), draws nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BadgeTest {
    private val compose = createComposeRule()
    /**
     * ScreensTestApp is the outer rule, so it is set up before the compose rule starts and torn
     * down after it ends.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ScreensTestApp()).around(compose)

    @Test fun countsCapAt99AndNothingShowsWithoutACountOrWithBadgesOff() {
        compose.setContent {
            Column {
                // 150 is over 99, so the badge text is capped to 99+.
                drawBadge(150, Modifier, currentComposer, 0)
                drawBadge(7, Modifier, currentComposer, 0)
                drawBadge(null, Modifier, currentComposer, 0)
                // Providing false for badgeStyle turns badges off only inside this block, so the
                // count 5 is never drawn.
                CompositionLocalProvider(badgeStyle.local provides false) { drawBadge(5, Modifier, currentComposer, 0) }
            }
        }
        compose.onNodeWithText("99+").assertExists()
        compose.onNodeWithText("7").assertExists()
        assertEquals(0, compose.onAllNodesWithText("5").fetchSemanticsNodes().size)
    }
}
