/*
 * Renders one CardTableRow for a fixed card and checks the text of its cells. These are the value
 * cell under each view mode, the signed changes, the name, the counts and the forecast cell, which
 * depends on the account tier. Each test composes through show, which passes fixed values for
 * every argument except the view mode, the tier and the tap callback.
 */
package app.animation

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.tier.SourceType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tier.TierInfo
import xyz.elmetor.gibmemestrategist.schemes.ColumnKey
import xyz.elmetor.gibmemestrategist.schemes.CurveStyle
import xyz.elmetor.gibmemestrategist.schemes.Mode
import xyz.elmetor.gibmemestrategist.schemes.ReadyCard

/** A cards list row (C1): its cells follow the POWER/PRICE view, the changes, the owned count and the account's forecast access. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardsListRowTest {
    val compose = createComposeRule()

    // The test activity that the rule launches is not in the app's manifest: register it first.
    @get:Rule val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<android.content.Context>()
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                // The activity is registered before base.evaluate, so the compose rule launches it
                // only once the package manager knows it.
                base.evaluate()
            }
        }
    }.around(compose)

    /**
     * The numbers are picked to show each cell's rounding. Under POWER, 42.46 shows as 42.5; under
     * PRICE, 1.2345 shows as $1.23; the changes 12.34 and -0.54 show as +12.3% and -0.5%.
     */
    private val card = ReadyCard(
        "GIB", "gib", 1.2345, 12.34, -0.54, null, null, 42.46, null, false, null, "Gib Card", "", "", false,
        null, null, null, null, null, false, false,
    )

    private fun show(view: Mode, tier: TierInfo, onTap: () -> Unit = {}) = compose.setContent {
        CardTableRow(
            card, 3, tier, 2, emptyList<Any>(), listOf(1.0, 1.1, 1.2), null, null, 0.0, 24, card.p24h, card.p7d,
            CurveStyle.FAN, view, onTap, {}, ColumnKey.VALUE, false, false, {},
        )
    }

    @Test
    fun valueCellFollowsTheViewAndChangesAreSigned() {
        var taps = 0
        show(Mode.POWER, TierInfo.empty) { taps++ }
        // Tapping the value cell reaches the onTap given to show, counted once.
        compose.onNodeWithText("42.5").performClick()
        assertEquals(1, taps)
        compose.onNodeWithText("-0.5%").assertExists()
        compose.onNodeWithText("+12.3%").assertExists()
        compose.onNodeWithText("Gib Card").assertExists()
        compose.onNodeWithText("3").assertExists()
        // The 2 passed to CardTableRow shows as a multiplication sign followed by 2.
        compose.onNodeWithText("\u00d72").assertExists()
        // No oracle session: the forecast sparkline is a dash.
        compose.onNodeWithText("--").assertExists()
    }

    @Test
    fun priceViewShowsDollarsAndAnOpenForecastHidesTheDash() {
        // A premium account with the oracle active opens the forecast, so no dash is drawn.
        show(Mode.PRICE, TierInfo.empty.copy(source = SourceType.PREMIUM, isOracleActive = true))
        compose.onNodeWithText("$1.23").assertExists()
        assertEquals(0, compose.onAllNodesWithText("--").fetchSemanticsNodes().size)
    }
}
